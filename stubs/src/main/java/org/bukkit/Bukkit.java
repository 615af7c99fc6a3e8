// Stand-in for the Bukkit API: static access to the running server.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static BanList getBanList(BanList.Type type) {
        return server.getBanList(type);
    }
}
