// Stand-in for the Bukkit API.
package org.bukkit;

import java.util.*;

public class BanList {
    public enum Type { NAME, IP }

    private final Map<String, String> reasons = new HashMap<>();

    /**
     * Expiry and source are dropped here, so bans never lapse, unlike Bukkit, which honours
     * expiry.
     */
    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target, reason);
    }

    public String getReason(String target) {
        return reasons.get(target);
    }
}
