// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.inventory;

import org.bukkit.event.inventory.InventoryType;

public class Inventory {

    private final InventoryType type;
    private final ItemStack[] items;

    public Inventory(InventoryType type) {
        this.type = type;
        // A workbench: slot 0 is the result, slots 1 to 9 the crafting grid.
        this.items = new ItemStack[10];
    }

    public InventoryType getType() {
        return type;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }
}
