// Stand-in for a Bukkit server, not the real one: a console runner that loads one plug-in through
// its plugin.yml and lets a person act as players, one action a line on standard input.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

    public static final World WORLD = new World("world");
    public static File folder;
    public static String pluginName;
    public static PluginManager pluginManager;
    public static Map<String, PluginCommand> commands;
    public static List<Runnable> tasks;
    public static long tick;
    public static PrintStream out = System.out;
    private static Map<String, Player> players;
    private static final CommandSender CONSOLE = message -> print("console", message);

    /** Arguments: the plug-in jar (or classes folder). The working folder holds plugins/. */
    public static void main(String[] args) throws Exception {
        start(new File(args[0]), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                run(line);
            } catch (RuntimeException e) {
                out.println("[server] error: " + e + (e.getCause() != null ? " caused by " + e.getCause() : ""));
            }
        }
    }

    /** Loads the plug-in with a class loader of its own that looks in the plug-in first, then enables it. */
    public static void start(File plugin, File workFolder) throws Exception {
        folder = workFolder;
        pluginManager = new PluginManager();
        commands = new HashMap<>();
        tasks = new ArrayList<>();
        players = new HashMap<>();
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, Server.class.getClassLoader()) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                Class<?> loaded = findLoadedClass(name);
                try {
                    return loaded != null ? loaded : findClass(name);
                } catch (ClassNotFoundException e) {
                    return super.loadClass(name, resolve);
                }
            }
        };
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        pluginName = (String) description.get("name");
        for (Object command : ((Map<?, ?>) description.get("commands")).keySet()) {
            // Only command names are read from plugin.yml; Bukkit also registers the aliases
            // listed there.
            commands.put(command.toString(), new PluginCommand(command.toString()));
        }
        ((JavaPlugin) loader.loadClass((String) description.get("main")).newInstance()).onEnable();
    }

    /** Prints a message that NAME receives, without its colour codes. */
    public static void print(String name, String message) {
        out.println("[" + name + "] " + message.replaceAll("§.", ""));
    }

    /** Does one console line; returns the event it fired, if any. */
    public static Object run(String line) {
        String[] words = line.trim().split("\\s+");
        Player player = words.length > 1 ? players.get(words[1]) : null;
        if (words[0].isEmpty()) {
            return null;
        } else if (words[0].equals("join")) {
            // No PlayerJoinEvent is fired, unlike a Bukkit server.
            players.putIfAbsent(words[1], new Player(words[1]));
        } else if (words[0].equals("wait")) {
            // Ticks pass only here, one per 50 ms sleep, so scheduled tasks run only during wait,
            // while a Bukkit server ticks on its own; 'wait 1.5' gives round(30.0) = 30 ticks.
            for (long end = tick + Math.round(Double.parseDouble(words[1]) * 20); tick < end; ) {
                sleep(50);
                tick++;
                for (Runnable task : new ArrayList<>(tasks)) {
                    task.run();
                }
            }
        } else if (words[0].equals("cmd") && words.length > 2 && (player != null || words[1].equals("console"))) {
            PluginCommand command = commands.get(words[2]);
            if (command == null) {
                print(words[1], "Unknown command.");
            } else {
                command.getExecutor().onCommand(player != null ? player : CONSOLE, command, words[2], Arrays.copyOfRange(words, 3, words.length));
            }
        } else if (player == null) {
            out.println("[server] unknown action or player: " + line);
        } else if (words[0].equals("op")) {
            player.op = true;
        } else if (words[0].equals("look")) {
            player.target = block(words);
        } else if (words[0].equals("click")) {
            // Fires one event with no action or hand; Bukkit's PlayerInteractEvent carries the
            // action, such as a right or left click on the block.
            return pluginManager.callEvent(new PlayerInteractEvent(player, block(words)));
        } else if (words[0].equals("slot") && player.open != null) {
            return pluginManager.callEvent(new InventoryClickEvent(player, player.open, Integer.parseInt(words[2])));
        } else if (words[0].equals("view") && player.open != null) {
            for (int row = 0; row < 3; row++) {
                StringBuilder cells = new StringBuilder();
                for (int slot = 3 * row + 1; slot <= 3 * row + 3; slot++) {
                    ItemStack item = player.open.getItem(slot);
                    cells.append(slot).append(' ').append(item == null ? "-" : item.getType() + " " + item.getItemMeta().getDisplayName()).append(slot % 3 == 0 ? "" : " | ");
                }
                out.println(cells);
            }
        } else if (words[0].equals("close")) {
            player.closeInventory();
        } else if (words[0].equals("quit") || words[0].equals("kick")) {
            if (words[0].equals("kick")) {
                pluginManager.callEvent(new PlayerKickEvent(player));
            }
            player.closeInventory();
            pluginManager.callEvent(new PlayerQuitEvent(player));
            players.remove(words[1]);
        } else {
            out.println("[server] " + words[1] + " has no grid open, or unknown action: " + line);
        }
        return null;
    }

    private static Block block(String[] words) {
        return new Block(new Location(WORLD, Integer.parseInt(words[2]), Integer.parseInt(words[3]), Integer.parseInt(words[4])));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
