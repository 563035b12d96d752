/*
 * Teleports each joining player to the lobby point stored under the Lobby.* keys of the plugin's
 * lobby configuration, the same keys SetSpawnCMD writes and SpawnCMD reads.
 */
package seltevex.ultralobby.Commands.SpawnINT;

import seltevex.ultralobby.Main;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinLB implements Listener {
  private Main plugin;

  /**
   * Registers this instance with the server's plugin manager as an event listener; the plugin
   * field is not assigned here.
   */
  public JoinLB() {
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
    
  }
  /**
   * Keeps the plugin whose lobby configuration SpawnJoin reads; this constructor does not register
   * the listener.
   */
  public JoinLB(Main plugin) {
	
    this.plugin = plugin;
  }
  
  
  @EventHandler
  public void SpawnJoin(PlayerJoinEvent e)
  {
    
    FileConfiguration lby = this.plugin.getLobby();
    
    double x = lby.getDouble("Lobby.x");
    double y = lby.getDouble("Lobby.y");
    double z = lby.getDouble("Lobby.z");
    World w = Bukkit.getServer().getWorld(lby.getString("Lobby.world"));
    // Pitch and yaw are stored as doubles and narrowed to float because Location keeps them as
    // floats.
    float pitch = (float)lby.getDouble("Lobby.pitch");
    float yaw = (float)lby.getDouble("Lobby.yaw");
    

    Location tploc = new Location(w, x, y, z);
    // The four-argument Location constructor leaves pitch and yaw at zero, so they are set
    // afterwards.
    tploc.setPitch(pitch);
    tploc.setYaw(yaw);
    Player p = e.getPlayer();
    p.teleport(tploc);
  }
}
