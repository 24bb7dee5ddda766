// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit;

public class World {

    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
