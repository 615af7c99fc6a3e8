// Stand-in for a Minecraft server running the Bukkit API: the players, ops and ban lists.
package org.bukkit;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<BanList.Type, BanList> banLists = Map.of(BanList.Type.NAME, new BanList(), BanList.Type.IP, new BanList());
    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final PrintWriter out;

    public Server(PrintWriter out) {
        this.out = out;
        Bukkit.server = this;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BanList getBanList(BanList.Type type) {
        return banLists.get(type);
    }

    public void print(String line) {
        out.println(line);
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public void kick(Player player, String reason) {
        players.remove(player.getName());
        print(player.getName() + " kicked: " + reason);
    }
}
