// Stand-in for Bukkit 1.8.8's static server access: every call goes to the running stand-in server.
package org.bukkit;

import java.util.Collection;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.help.HelpMap;
import org.bukkit.plugin.PluginManager;
import standin.StandInServer;

public final class Bukkit {
    private Bukkit() {
    }

    /**
     * Unlike Bukkit, one StandInServer object acts as server, console, plugin manager and help
     * map.
     */
    public static Server getServer() {
        return StandInServer.instance;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return StandInServer.instance;
    }

    public static PluginManager getPluginManager() {
        return StandInServer.instance;
    }

    public static HelpMap getHelpMap() {
        return StandInServer.instance;
    }

    public static Collection<? extends Player> getOnlinePlayers() {
        return StandInServer.instance.players.values();
    }

    public static int broadcastMessage(String message) {
        return StandInServer.instance.broadcast(message);
    }
}
