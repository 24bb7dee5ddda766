// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.command;

/** A command that a plug-in declares in its plugin.yml. */
public class PluginCommand extends Command {

    /**
     * Null until set; Bukkit's defaults to the owning plug-in.
     */
    private CommandExecutor executor;

    public PluginCommand(String name) {
        super(name);
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }
}
