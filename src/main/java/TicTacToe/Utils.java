/*
 * Keeps the list of table locations and the queue timeout settings, loaded from and saved to the
 * plugin config. Tables are stored under Tables as world:x:y:z strings; loadTables turns them into
 * Locations, and addTable and removeTable change the in-memory list and the config together so
 * both stay matched. loadConfigurations writes default messages and settings, reads the timeout
 * values, and starts the timeout task when enabled. getItem builds the named marks placed on the
 * board.
 */
package TicTacToe;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Utils {

    /**
     * Searched with Location.equals, so world and exact coordinates must match; block locations
     * have whole-number coordinates, as do the entries loaded from config.
     */
    private static List<Location> tables = new ArrayList<>();
    private static int timeoutTime;
    private static boolean timeoutEnabled;

    public static void loadTables() {
        Main.getInstance().getConfig().options().copyDefaults(true);
        for (String table : Main.getInstance().getConfig().getStringList("Tables")) {
            // Each entry needs four parts; e.g. world:10:64:-5 gives world name world, x 10, y 64,
            // z -5. Entries whose world is not loaded are skipped.
            String[] tableLocations = table.split(":");
            World world = Bukkit.getWorld(tableLocations[0]);

            String x = tableLocations[1];
            String y = tableLocations[2];
            String z = tableLocations[3];

            if (world != null) {
                Location location = new Location(world, Integer.valueOf(x), Integer.valueOf(y), Integer.valueOf(z));
                tables.add(location);
            }
        }
    }

    public static void loadConfigurations() {
        Main.getInstance().getConfig().options().copyDefaults(true);
        // copyDefaults makes saveConfig write each missing key with its default, and reloadConfig
        // reads the file back before the values below are used.
        Main.getInstance().getConfig().addDefault("Prefix", "&8[&eTicTacToe&8] ");
        Main.getInstance().getConfig().addDefault("QueueEntered", "%prefix% &7You were added to the queue!");
        Main.getInstance().getConfig().addDefault("AlreadyQueued", "%prefix% &7You are already in the queue.");
        Main.getInstance().getConfig().addDefault("PlayPartner", "%prefix% &7You play against &f%player%");
        Main.getInstance().getConfig().addDefault("PlayBeginner", "%prefix% &f%player% &7is the beginner!");
        Main.getInstance().getConfig().addDefault("PlayOther", "%prefix% &cYou are just out of turn!");
        Main.getInstance().getConfig().addDefault("WinningDefault", "%prefix% &f%player% &7won the Game.");
        Main.getInstance().getConfig().addDefault("WinningTie", "%prefix% &fTie &7- &fNobody won the Game&7.");
        Main.getInstance().getConfig().addDefault("WinningError", "%prefix% &cNobody won the Game.");
        Main.getInstance().getConfig().addDefault("NoPermission", "%prefix% &cYou are not allowed to perform this command.");
        Main.getInstance().getConfig().addDefault("QueueTimeout", "%prefix% &7[TIMEOUT] &cYou got disconnected from the queue");
        // Seconds a player may wait in a queue before the timeout task removes them.
        Main.getInstance().getConfig().addDefault("QueueTimeoutTime", 20);
        Main.getInstance().getConfig().addDefault("QueueTimeoutEnabled", false);
        Main.getInstance().saveConfig();
        Main.getInstance().reloadConfig();

        timeoutTime = Main.getInstance().getConfig().getInt("QueueTimeoutTime");
        timeoutEnabled = Main.getInstance().getConfig().getBoolean("QueueTimeoutEnabled");
        // The expiry task runs only when enabled; otherwise queued players wait until they are
        // matched, quit or are kicked.
        if (timeoutEnabled) {
            GameManager.checkTimeout();
        }
    }

    public static boolean isTimeoutEnabled() {
        return timeoutEnabled;
    }

    public static int getTimeoutTime() {
        return timeoutTime;
    }

    public static boolean addTable(Location location) {
        if (!tables.contains(location)) {
            tables.add(location);

            List<String> list = Main.getInstance().getConfig().getStringList("Tables");
            // The string uses the same world:x:y:z form that loadTables parses and removeTable
            // matches.
            list.add(location.getWorld().getName() + ":" + location.getBlockX() + ":" + location.getBlockY() + ":" + location.getBlockZ());
            Main.getInstance().getConfig().set("Tables", list);
            Main.getInstance().saveConfig();
            Main.getInstance().reloadConfig();
            return true;
        }
        return false;
    }

    public static boolean removeTable(Location location) {
        if (tables.contains(location)) {
            tables.remove(location);

            List<String> list = Main.getInstance().getConfig().getStringList("Tables");
            // Removes the config entry by exact text, built the same way as in addTable.
            list.remove(location.getWorld().getName() + ":" + location.getBlockX() + ":" + location.getBlockY() + ":" + location.getBlockZ());
            Main.getInstance().getConfig().set("Tables", list);
            Main.getInstance().saveConfig();
            Main.getInstance().reloadConfig();
            return true;
        }
        return false;
    }

    public static boolean isTable(Location location) {
        return tables.contains(location);
    }

    /**
     * Sets the item's display name, here the owning player's name, so each board mark shows who
     * placed it.
     */
    public static ItemStack getItem(String displayName, Material type, int amount){
        ItemStack item = new ItemStack(type, amount);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        item.setItemMeta(meta);
        return item;
    }
}
