// Stand-in for the Bukkit API.
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

/**
 * Extends PlayerEvent here, unlike Bukkit, where it is a BlockEvent carrying the sign's block.
 */
public class SignChangeEvent extends PlayerEvent {
    private final String[] lines;

    public SignChangeEvent(Player thePlayer, String[] theLines) {
        super(thePlayer);
        lines = theLines;
    }

    public String[] getLines() {
        return lines;
    }
}
