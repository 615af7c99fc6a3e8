/*
 * Bukkit plugin that checks player text against a configurable list of regular expressions and
 * blocks or punishes matches. onEnable loads the config and registers this same object as the
 * listener for chat, join, book, sign, anvil and command events. Each handler first checks the
 * shared enabled flag and its own checks.<type>.enabled config switch, then passes the text to
 * containsBannedWord. The /bwe command can reload the list, toggle the flag, or add and remove
 * patterns, saving changes back to config.yml so every handler sees the updated list.
 */
package com.alreren;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.BanList;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerEditBookEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class BannedWordsEffective extends JavaPlugin implements Listener {
    /**
     * Regex patterns read from the banned-words config key; add and remove edit this list in place
     * and then write it back to the config.
     */
    private List<String> bannedWords;
    /**
     * Global switch checked first by every handler; it is held only in memory, so each onEnable
     * turns it back on whatever toggle set earlier.
     */
    private boolean enabled;
    /**
     * Cached config reference; the per-check settings are read from it on every event, so it must
     * be replaced after reloadConfig.
     */
    private FileConfiguration config;

    @Override
    public void onEnable() {
        // Writes the bundled config.yml only when none exists yet, so getConfig below has the
        // defaults to read.
        saveDefaultConfig();
        config = getConfig();
        loadConfigValues();
        getServer().getPluginManager().registerEvents(this, this);
        enabled = true;
    }

    @Override
    public void onDisable() {
    }

    private void loadConfigValues() {
        bannedWords = config.getStringList("banned-words");
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        if (!enabled) return;

        if (config.getBoolean("checks.chat.enabled")) {
            String message = event.getMessage();
            if (containsBannedWord(message)) {
                // With no punishment configured, chat falls back to CANCEL_EVENT, which only warns
                // the player.
                String punishmentType = config.getString("checks.chat.punishment", "CANCEL_EVENT");
                // Kicks must run on the server's thread, and chat arrives off it.
                getServer().getScheduler().runTask(this, () -> handlePunishment(event.getPlayer(), punishmentType, "You used a banned word!"));
                // The message is cancelled right away for every punishment type, while the
                // scheduled punishment runs on a later tick.
                event.setCancelled(true);
            }
        }
    }

    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
        if (!enabled) return;

        if (config.getBoolean("checks.player-display-name.enabled")) {
            String displayName = event.getPlayer().getDisplayName();
            if (containsBannedWord(displayName)) {
                String punishmentType = config.getString("checks.player-display-name.punishment", "KICK");
                // Join events fire on the main thread, so the kick here runs directly without
                // going through the scheduler.
                handlePunishment(event.getPlayer(), punishmentType, "Your display name contains a banned word!");
            }
        }
    }

    @EventHandler
    public void onPlayerEditBook(PlayerEditBookEvent event) {
        if (!enabled) return;

        if (config.getBoolean("checks.book.enabled")) {
            // A book with no title gives null here, which containsBannedWord treats as clean.
            String title = event.getNewBookMeta().getTitle();
            if (containsBannedWord(title)) {
                event.setCancelled(true);
                event.getPlayer().sendMessage(getPrefixedMessage("Your book title contains a banned word!"));
            }

            // Pages are checked even if the title already failed, so the player can get both the
            // title and the content warning.
            for (String page : event.getNewBookMeta().getPages()) {
                if (containsBannedWord(page)) {
                    event.setCancelled(true);
                    event.getPlayer().sendMessage(getPrefixedMessage("Your book content contains a banned word!"));
                    break;
                }
            }
        }
    }

    @EventHandler
    public void onSignChange(SignChangeEvent event) {
        if (!enabled) return;

        if (config.getBoolean("checks.sign.enabled")) {
            // Stops at the first offending line, so one cancelled sign sends exactly one warning.
            for (String line : event.getLines()) {
                if (containsBannedWord(line)) {
                    event.setCancelled(true);
                    event.getPlayer().sendMessage(getPrefixedMessage("Your sign contains a banned word!"));
                    break;
                }
            }
        }
    }

    @EventHandler
    public void onPrepareAnvil(PrepareAnvilEvent event) {
        if (!enabled) return;

        if (config.getBoolean("checks.anvil.enabled")) {
            // A missing result or one without item meta has no custom name to check.
            if (event.getResult() != null && event.getResult().hasItemMeta()) {
                String itemName = event.getResult().getItemMeta().getDisplayName();
                if (containsBannedWord(itemName)) {
                    // Clearing the result leaves the anvil output slot empty, so the renamed item
                    // cannot be taken.
                    event.setResult(null);
                    event.getView().getPlayer().sendMessage(getPrefixedMessage("You can't name items with banned words!"));
                }
            }
        }
    }

    @EventHandler
    public void onPlayerCommandPreprocess(PlayerCommandPreprocessEvent event) {
        if (!enabled) return;

        String message = event.getMessage();
        // Player command text still has its leading slash, unlike the console text checked in
        // onServerCommand.
        if (message.startsWith("/bannedwordseffective") || message.startsWith("/bwe")) {
            // Do not filter the plugin's own commands
            return;
        }

        if (config.getBoolean("checks.command.enabled")) {
            // The whole line is checked, so a banned word in any argument cancels the command, not
            // just one in its name.
            if (containsBannedWord(message)) {
                event.setCancelled(true);
                event.getPlayer().sendMessage(getPrefixedMessage("You used a banned word in your command!"));
            }
        }
    }

    @EventHandler
    public void onServerCommand(ServerCommandEvent event) {
        if (!enabled) return;

        String command = event.getCommand();
        // Console commands arrive without the slash, so the prefixes here have none.
        if (command.startsWith("bannedwordseffective") || command.startsWith("bwe")) {
            // Do not filter the plugin's own commands
            return;
        }

        if (config.getBoolean("checks.command.enabled")) {
            if (containsBannedWord(command)) {
                event.setCancelled(true);
                event.getSender().sendMessage(getPrefixedMessage("You used a banned word in your command!"));
            }
        }
    }

    /**
     * Each entry is compiled as a regex and searched with find, so it matches anywhere in the
     * text. For example, the entry bad matches badge, while \bbad\b does not. Matching is
     * case-sensitive unless the pattern sets a flag such as (?i). Patterns are compiled again on
     * every call.
     */
    private boolean containsBannedWord(String message) {
        if (message == null) {
            return false;
        }
        for (String bannedWord : bannedWords) {
            Pattern pattern = Pattern.compile(bannedWord);
            Matcher matcher = pattern.matcher(message);
            if (matcher.find()) {
                return true;
            }
        }
        return false;
    }

    /**
     * KICK and the three ban types end by kicking the player with the reason. CANCEL_EVENT,
     * CANCEL_EVENT_WITH_SEND_WARNING and any unknown value only send the prefixed warning.
     * Cancelling the event is left to the caller.
     */
    private void handlePunishment(Player player, String punishmentType, String message) {
        switch (punishmentType) {
            case "KICK":
                player.kickPlayer(message);
                break;
            case "ACCOUNT_BAN":
                // Name bans are added with no source and no expiry, so they are permanent.
                Bukkit.getBanList(BanList.Type.NAME).addBan(player.getName(), message, null, null);
                player.kickPlayer(message);
                break;
            case "IP_BAN":
                Bukkit.getBanList(BanList.Type.IP).addBan(player.getAddress().getAddress().getHostAddress(), message, null, null);
                player.kickPlayer(message);
                break;
            case "ACCOUNT_WITH_IP_BAN":
                // The IP ban is added before the name ban, and both use the same reason text.
                Bukkit.getBanList(BanList.Type.IP).addBan(player.getAddress().getAddress().getHostAddress(), message, null, null);
                Bukkit.getBanList(BanList.Type.NAME).addBan(player.getName(), message, null, null);
                player.kickPlayer(message);
                break;
            case "CANCEL_EVENT":
                player.sendMessage(getPrefixedMessage(message));
                break;
            case "CANCEL_EVENT_WITH_SEND_WARNING":
                player.sendMessage(getPrefixedMessage(message));
                break;
            default:
                player.sendMessage(getPrefixedMessage(message));
        }
    }

    private String getPrefixedMessage(String message) {
        // Converts the & colour codes into Minecraft's section-sign codes, giving a dark-grey
        // bracketed tag in gold before the plain message.
        String prefix = ChatColor.translateAlternateColorCodes('&', "&8[&6BannedWordsEffective&8]&r ");
        return prefix + message;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // Every branch returns true, so Bukkit never prints the command's usage text; bad input
        // gets the plugin's own message.
        if (args.length == 0) {
            sender.sendMessage(getPrefixedMessage("Invalid usage of the command."));
            return true;
        }

        // Lower-casing lets Reload and reload both match; the pattern arguments themselves keep
        // their case.
        switch (args[0].toLowerCase()) {
            case "reload":
                if (!sender.hasPermission("bwe.reload")) {
                    sender.sendMessage(getPrefixedMessage("You don't have permission to use this command."));
                    return true;
                }
                // The cached config and the word list must both be refreshed, or handlers would
                // keep reading the old values.
                reloadConfig();
                config = getConfig();
                loadConfigValues();
                sender.sendMessage(getPrefixedMessage("Configuration reloaded successfully."));
                break;
            case "toggle":
                if (!sender.hasPermission("bwe.toggle")) {
                    sender.sendMessage(getPrefixedMessage("You don't have permission to use this command."));
                    return true;
                }
                enabled = !enabled;
                sender.sendMessage(getPrefixedMessage("Plugin is now " + (enabled ? "enabled" : "disabled") + "."));
                break;
            case "add":
                if (!sender.hasPermission("bwe.add")) {
                    sender.sendMessage(getPrefixedMessage("You don't have permission to use this command."));
                    return true;
                }
                if (args.length < 2) {
                    sender.sendMessage(getPrefixedMessage("Invalid usage of the command."));
                    return true;
                }
                String wordToAdd = args[1];
                try {
                    // Compiling here rejects an invalid regex before it is saved, since
                    // containsBannedWord compiles every entry on each check.
                    Pattern.compile(wordToAdd);
                } catch (IllegalArgumentException e) {
                    sender.sendMessage(getPrefixedMessage("Invalid usage of the command."));
                    return true;
                }
                // Adding an existing pattern changes nothing and sends no reply.
                if (!bannedWords.contains(wordToAdd)) {
                    bannedWords.add(wordToAdd);
                    // The changed list is written to the config and saved at once, so it survives
                    // a later reload.
                    config.set("banned-words", bannedWords);
                    saveConfig();
                    sender.sendMessage(getPrefixedMessage("Banned word '" + wordToAdd + "' added successfully."));
                }
                break;
            case "remove":
                if (!sender.hasPermission("bwe.remove")) {
                    sender.sendMessage(getPrefixedMessage("You don't have permission to use this command."));
                    return true;
                }
                if (args.length < 2) {
                    sender.sendMessage(getPrefixedMessage("Invalid usage of the command."));
                    return true;
                }
                String wordToRemove = args[1];
                // Removal needs the exact pattern text as stored; a pattern not in the list gets
                // no reply.
                if (bannedWords.contains(wordToRemove)) {
                    bannedWords.remove(wordToRemove);
                    config.set("banned-words", bannedWords);
                    saveConfig();
                    sender.sendMessage(getPrefixedMessage("Banned word '" + wordToRemove + "' removed successfully."));
                }
                break;
            default:
                // Any unrecognised subcommand falls through to the generic usage message.
                sender.sendMessage(getPrefixedMessage("Invalid usage of the command."));
        }
        return true;
    }
}
