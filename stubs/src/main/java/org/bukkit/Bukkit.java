// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.PluginManager;

import standin.Server;

public final class Bukkit {

    public static Inventory createInventory(Object owner, InventoryType type) {
        // owner is ignored; Bukkit sets it as the inventory's holder.
        return new Inventory(type);
    }

    /** The server has one world, named "world". */
    public static World getWorld(String name) {
        return Server.WORLD.getName().equals(name) ? Server.WORLD : null;
    }

    public static PluginManager getPluginManager() {
        return Server.pluginManager;
    }
}
