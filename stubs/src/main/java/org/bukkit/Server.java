// Stand-in for Bukkit 1.8.8's Server: the members the plugin calls.
package org.bukkit;

import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    World getWorld(String name);

    int getMaxPlayers();
}
