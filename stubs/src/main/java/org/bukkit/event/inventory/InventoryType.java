// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.event.inventory;

public enum InventoryType {
    WORKBENCH
}
