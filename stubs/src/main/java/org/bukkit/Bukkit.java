// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.Map;

public final class Bukkit {
    static Map<BanList.Type, BanList> banLists;

    public static BanList getBanList(BanList.Type type) {
        return banLists.get(type);
    }
}
