// Stand-in for Bukkit 1.8.8's Player: the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

/**
 * Declares only some of Bukkit's Player methods, unlike the real interface.
 */
public interface Player extends Entity, CommandSender {
    String getName();

    String getDisplayName();

    boolean isOp();

    void setHealth(double health);

    void setFoodLevel(int value);

    void setAllowFlight(boolean flight);

    void setFlying(boolean value);

    void setGameMode(GameMode mode);

    World getWorld();

    Location getLocation();

    boolean teleport(Location location);
}
