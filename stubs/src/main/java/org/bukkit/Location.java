// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit;

import java.util.Objects;

public class Location {

    private final World world;
    private final double x;
    private final double y;
    private final double z;

    public Location(World world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public World getWorld() {
        return world;
    }

    public int getBlockX() {
        return (int) Math.floor(x);
    }

    public int getBlockY() {
        return (int) Math.floor(y);
    }

    public int getBlockZ() {
        return (int) Math.floor(z);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Location)) {
            return false;
        }
        Location location = (Location) other;
        // Yaw and pitch are absent, so equality is world and coordinates only; Bukkit's Location
        // also compares them.
        return Objects.equals(world, location.world) && x == location.x && y == location.y && z == location.z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world, x, y, z);
    }
}
