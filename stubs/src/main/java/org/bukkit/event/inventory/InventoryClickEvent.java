// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

/** A click on one slot of the inventory a player has open. */
public class InventoryClickEvent {

    private final Player whoClicked;
    private final Inventory inventory;
    private final int slot;

    public InventoryClickEvent(Player whoClicked, Inventory inventory, int slot) {
        this.whoClicked = whoClicked;
        this.inventory = inventory;
        this.slot = slot;
    }

    public Inventory getClickedInventory() {
        return inventory;
    }

    public Inventory getInventory() {
        // The clicked inventory again; Bukkit returns the view's top inventory.
        return inventory;
    }

    public int getSlot() {
        return slot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    /** The stand-in moves no items on a click, so there is nothing to hold back. */
    public void setCancelled(boolean cancelled) {
    }
}
