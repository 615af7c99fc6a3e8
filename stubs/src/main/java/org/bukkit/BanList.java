// Stand-in for the Bukkit API: a list of banned names or addresses, each with its reason.
package org.bukkit;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class BanList {
    public enum Type { NAME, IP }

    private final Map<String, String> reasons = new HashMap<>();

    public void addBan(String target, String reason, Date expires, String source) {
        reasons.put(target, reason);
    }

    /** The reason the target is banned for, or null when it is not banned. */
    public String getReason(String target) {
        return reasons.get(target);
    }
}
