// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.entity;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;

import standin.Server;

/** A player on the console server; the runner sets its permission, target block and open grid. */
public class Player implements CommandSender {

    private final String name;
    public boolean op;
    public Block target = new Block(new Location(Server.WORLD, 0, 0, 0));
    public Inventory open;

    public Player(String name) {
        this.name = name;
    }

    @Override
    public void sendMessage(String message) {
        Server.print(name, message);
    }

    public boolean hasPermission(String permission) {
        return op;
    }

    public Block getTargetBlock(HashSet<Byte> transparent, int maxDistance) {
        // Both arguments are ignored and the block set by look comes back; Bukkit traces the
        // player's line of sight.
        return target;
    }

    public String getDisplayName() {
        return name;
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        open = inventory;
    }

    /** Closing fires InventoryCloseEvent for the inventory that was open, as a server does. */
    public void closeInventory() {
        Inventory closed = open;
        if (closed != null) {
            open = null;
            Server.pluginManager.callEvent(new InventoryCloseEvent(closed, this));
        }
    }
}
