// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);
}
