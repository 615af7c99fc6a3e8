// Stand-in for the Bukkit API: the command that onCommand is called for.
package org.bukkit.command;

public class Command {
}
