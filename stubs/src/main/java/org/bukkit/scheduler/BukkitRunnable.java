// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.scheduler;

import org.bukkit.plugin.java.JavaPlugin;

import standin.Server;

public abstract class BukkitRunnable implements Runnable {

    private long nextTick;
    private long period;

    /** Runs the task first after delay ticks, then every period ticks; 20 ticks are a second. */
    public void runTaskTimer(JavaPlugin plugin, long delay, long period) {
        this.nextTick = Server.tick + delay;
        this.period = period;
        // Stays listed for good; Bukkit's task can be cancelled.
        Server.tasks.add(this::tick);
    }

    private void tick() {
        if (Server.tick >= nextTick) {
            nextTick += period;
            run();
        }
    }
}
