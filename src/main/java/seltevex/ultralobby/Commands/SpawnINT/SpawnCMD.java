/*
 * Teleports a player holding ultralobby.lobby to the lobby point rebuilt from the Lobby.* keys
 * that SetSpawnCMD stores. After the teleport it sends the configured other.TeleportLobby text.
 */
package seltevex.ultralobby.Commands.SpawnINT;

import seltevex.ultralobby.Main;
import seltevex.ultralobby.Strings;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SpawnCMD
  implements CommandExecutor
{
  private Main plugin;
  
  public SpawnCMD(Main plugin)
  {
    this.plugin = plugin;
  }
  
  
  /**
   * Only players can be teleported, so console senders get Strings.ConsoleError; both failure
   * paths fall through to return false.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    FileConfiguration lby = this.plugin.getLobby();
    
    if (sender instanceof Player) {
      Player p = (Player)sender;
      if (sender.hasPermission("ultralobby.lobby"))
      {
        double x = lby.getDouble("Lobby.x");
        double y = lby.getDouble("Lobby.y");
        double z = lby.getDouble("Lobby.z");
        // The world is looked up by the stored name, so the point follows whatever world
        // SetSpawnCMD recorded.
        World w = Bukkit.getServer().getWorld(lby.getString("Lobby.world"));
        float pitch = (float)lby.getDouble("Lobby.pitch");
        float yaw = (float)lby.getDouble("Lobby.yaw");
        
        // Pitch and yaw are set after construction because this constructor takes only world and
        // coordinates.
        Location lobbytp = new Location(w, x, y, z);
        lobbytp.setPitch(pitch);
        lobbytp.setYaw(yaw);
        p.teleport(lobbytp);
        sender.sendMessage(Main.instance.getConfig().getString("other.TeleportLobby").replace("&", "§"));
        return true;
      } else {
        // The no-permission text comes from other.nopermission in the main config, not from
        // Strings.permission as in SetSpawnCMD.
        sender.sendMessage(Main.instance.getConfig().getString("other.nopermission").replace("&", "§"));
      }
      
    } else {
      sender.sendMessage(Strings.ConsoleError);
    }
    return false;
  }
}
