// Stand-in for CraftBukkit v1_8_R3's player: keeps a joined player's state and prints each message
// the player gets and each thing the plugin does to the player.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.Set;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import standin.StandInServer;

public class CraftPlayer implements Player {
    private final String name;
    private final boolean op;
    private final Set<String> permissions;
    private final EntityPlayer entity = new EntityPlayer();
    private Location location;

    public CraftPlayer(String name, boolean op, int ping, Set<String> permissions, Location location) {
        this.name = name;
        this.op = op;
        this.permissions = permissions;
        this.location = location;
        entity.ping = ping;
    }

    public EntityPlayer getHandle() {
        return entity;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return name;
    }

    public boolean isOp() {
        return op;
    }

    public boolean hasPermission(String permission) {
        return op || permissions.contains(permission);
    }

    public void sendMessage(String message) {
        StandInServer.print("[" + name + "] " + message);
    }

    /**
     * Any value is accepted here; CraftBukkit throws for health below 0 or above the maximum.
     */
    public void setHealth(double health) {
        show("health " + health);
    }

    public void setFoodLevel(int value) {
        show("food " + value);
    }

    public void setAllowFlight(boolean flight) {
        show("allow flight " + flight);
    }

    public void setFlying(boolean value) {
        show("flying " + value);
    }

    public void setGameMode(GameMode mode) {
        show("game mode " + mode);
    }

    public World getWorld() {
        return location.getWorld();
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Always succeeds and fires no event, unlike CraftBukkit, where a cancelled
     * PlayerTeleportEvent makes teleport return false.
     */
    public boolean teleport(Location location) {
        move(location);
        show("teleported to " + location);
        return true;
    }

    /** Where the player walks to, by the player's own doing. */
    public void move(Location location) {
        this.location = location;
    }

    public void show(String change) {
        StandInServer.print("* " + name + " " + change);
    }
}
