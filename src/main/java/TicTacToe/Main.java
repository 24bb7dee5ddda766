/*
 * getInstance returns the plug-in stored by onEnable, and null before the server calls it.
 */
package TicTacToe;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's start: loads the config and the tables, then registers the command and the game
 * listener.
 */
public class Main extends JavaPlugin {

    private static Main instance;

    @Override
    public void onEnable() {
        // Set before the loading steps, so any of them that calls getInstance already gets this
        // plug-in.
        instance = this;
        Utils.loadConfigurations();
        Utils.loadTables();
        getCommand("tictactoe").setExecutor(new Commands());
        Bukkit.getPluginManager().registerEvents(new GameManager(), this);
    }

    public static Main getInstance() {
        return instance;
    }
}
