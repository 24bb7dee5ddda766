// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;

public class PlayerKickEvent {

    private final Player player;

    public PlayerKickEvent(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }
}
