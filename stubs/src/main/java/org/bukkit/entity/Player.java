// Stand-in for the Bukkit API: prints what the player is sent.
package org.bukkit.entity;

import java.net.InetSocketAddress;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;

public record Player(Server server, String getName, InetSocketAddress getAddress) implements CommandSender {
    public String getDisplayName() {
        return getName;
    }

    public void sendMessage(String message) {
        server.print("[to " + getName + "] " + message);
    }

    /**
     * Every permission comes down to op status here, unlike Bukkit, which checks each permission
     * node.
     */
    public boolean hasPermission(String permission) {
        return server.isOp(getName);
    }

    public void kickPlayer(String message) {
        server.kick(this, message);
    }
}
