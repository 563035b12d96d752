// Stand-in for Bukkit 1.8.8's Plugin.
package org.bukkit.plugin;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;

/**
 * Declares only a few of Bukkit's Plugin methods.
 */
public interface Plugin {
    FileConfiguration getConfig();

    void saveConfig();

    void reloadConfig();

    Server getServer();
}
