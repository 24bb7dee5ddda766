// Stand-in for the Bukkit server API, not the real one: only what the TicTacToe plug-in calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

import standin.Server;

/** Its config lives in plugins/<name>/config.yml under the server's folder. */
public abstract class JavaPlugin {

    private final File configFile = new File(Server.folder, "plugins/" + Server.pluginName + "/config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    /** Read from the file on first use. */
    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /** Reads the file anew; the defaults already added stay. */
    public void reloadConfig() {
        try {
            // Bukkit makes a new configuration each reload, dropping earlier addDefault values,
            // and reads defaults from the jar's config.yml, unread here.
            if (config == null) {
                config = new FileConfiguration();
            }
            config.load(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not load " + configFile, e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not save " + configFile, e);
        }
    }

    public PluginCommand getCommand(String name) {
        return Server.commands.get(name);
    }
}
