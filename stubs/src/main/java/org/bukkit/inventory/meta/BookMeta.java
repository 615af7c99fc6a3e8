// Stand-in for the Bukkit API: an unsigned book has no title.
package org.bukkit.inventory.meta;

import java.util.List;

public record BookMeta(String getTitle, List<String> getPages) {
}
