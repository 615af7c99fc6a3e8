// Stand-in for a Minecraft server: runs a plug-in jar and the console lines in the README.
package org.bukkit;

import java.io.*;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.inventory.PrepareAnvilEvent;
import org.bukkit.event.player.*;
import org.bukkit.event.server.ServerCommandEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.*;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The server here is itself the console sender, unlike Bukkit, where Server is not a CommandSender
 * and the console comes from getConsoleSender.
 */
public class Server implements CommandSender {
    private final PluginManager pluginManager = new PluginManager();
    private final Map<String, Player> players = new HashMap<>();
    private final Set<String> ops = new HashSet<>();
    private final Set<String> labels = new HashSet<>();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Thread mainThread = Thread.currentThread();
    private final PrintWriter out;
    private JavaPlugin plugin;

    public Server(PrintWriter out) {
        this.out = out;
        // Ban lists are static and replaced by each new Server, so bans never outlast one run,
        // unlike Bukkit, which keeps bans in files across restarts.
        Bukkit.banLists = Map.of(BanList.Type.NAME, new BanList(), BanList.Type.IP, new BanList());
    }

    public static void main(String[] args) throws Exception {
        new Server(new PrintWriter(System.out, true)).run(new File(args[0]), new File("plugins"), new BufferedReader(new InputStreamReader(System.in)));
    }

    @SuppressWarnings("unchecked")
    public void run(File jar, File pluginsFolder, BufferedReader in) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Map<String, List<String>>>) description.get("commands")).forEach((name, command) -> {
            labels.add(name);
            labels.addAll(command.getOrDefault("aliases", List.of()));
        });
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 3);
            String text = words.length > 2 ? words[2] : "";
            switch (words[0]) {
                case "join" -> join(words[1], words.length > 2 ? text : "127.0.0.1");
                case "op" -> ops.add(words[1]);
                case "chat", "sign", "book", "anvil" -> act(words[1], words[0], text);
                default -> command(this, line, new ServerCommandEvent(this, line));
            }
            tasks.forEach(Runnable::run);
            tasks.clear();
        }
        plugin.onDisable();
    }

    private void join(String name, String address) throws Exception {
        InetAddress inetAddress = InetAddress.getByName(address);
        String reason = Bukkit.getBanList(BanList.Type.NAME).getReason(name);
        if (reason == null) {
            reason = Bukkit.getBanList(BanList.Type.IP).getReason(inetAddress.getHostAddress());
        }
        if (reason != null) {
            print(name + " may not join: " + reason);
            return;
        }
        Player player = new Player(this, name, new InetSocketAddress(inetAddress, 25565));
        players.put(name, player);
        print(name + " joined");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    private void act(String name, String kind, String text) throws Exception {
        Player player = players.get(name);
        if (player == null) {
            print(name + " is not online");
            return;
        }
        String[] parts = text.split("\\|", -1);
        if (kind.equals("chat") && text.startsWith("/")) {
            command(player, text.substring(1), new PlayerCommandPreprocessEvent(player, text));
            return;
        }
        Event event = switch (kind) {
            case "chat" -> new AsyncPlayerChatEvent(player, text);
            case "sign" -> new SignChangeEvent(player, parts);
            case "book" -> new PlayerEditBookEvent(player, new BookMeta(parts[0].isEmpty() ? null : parts[0], List.of(parts).subList(1, parts.length)));
            default -> new PrepareAnvilEvent(new InventoryView(player), new ItemStack(text.isEmpty() ? null : new ItemMeta(text)));
        };
        // Chat comes in on a thread of its own.
        FutureTask<Event> call = new FutureTask<>(() -> pluginManager.callEvent(event));
        if (kind.equals("chat")) {
            new Thread(call).start();
        } else {
            call.run();
        }
        call.get();
        if (event instanceof PrepareAnvilEvent anvil) {
            ItemStack result = anvil.getResult();
            print("anvil result: " + (result == null ? "empty" : result.hasItemMeta() ? result.getItemMeta().getDisplayName() : "item without meta"));
        } else {
            print(event.isCancelled() ? kind + " cancelled" : name + " " + kind + ": " + text);
        }
    }

    private void command(CommandSender sender, String line, Event event) throws Exception {
        if (pluginManager.callEvent(event).isCancelled()) {
            return;
        }
        String[] words = line.split(" ");
        if (labels.contains(words[0].toLowerCase())) {
            plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length));
        } else {
            sender.sendMessage("Unknown command: " + words[0]);
        }
    }

    /**
     * Returns the server itself, unlike Bukkit, which hands out a separate BukkitScheduler.
     */
    public Server getScheduler() {
        return this;
    }

    /**
     * Queued tasks run after the current console line is handled, not on the next tick as in
     * Bukkit, and the plugin is never checked, whereas Bukkit rejects a null or disabled one.
     */
    public void runTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public void sendMessage(String message) {
        print("[console] " + message);
    }

    public boolean hasPermission(String permission) {
        return true;
    }

    public void print(String line) {
        out.println(line);
    }

    public boolean isOp(String name) {
        return ops.contains(name);
    }

    public void kick(Player player, String reason) {
        if (Thread.currentThread() != mainThread) {
            throw new IllegalStateException("kick off the server's thread");
        }
        players.remove(player.getName());
        print(player.getName() + " kicked: " + reason);
    }
}
