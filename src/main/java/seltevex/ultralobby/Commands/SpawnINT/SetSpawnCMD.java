/*
 * Handles the set-lobby command. A player holding ultralobby.setlobby has their current world
 * name, x, y, z, pitch and yaw written under the Lobby.* keys of the plugin's lobby configuration.
 * The configuration is then saved and reloaded, and the configured other.LobbySet text is sent
 * back with & turned into §.
 */
package seltevex.ultralobby.Commands.SpawnINT;

import seltevex.ultralobby.Main;
import seltevex.ultralobby.Strings;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class SetSpawnCMD implements CommandExecutor {
  private Main plugin;
  
  public SetSpawnCMD(Main plugin) {
    this.plugin = plugin;
  }
  
  /**
   * Console senders get Strings.ConsoleError, and players without the permission get
   * Strings.permission; both cases return false.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args)
  {
    FileConfiguration lby = this.plugin.getLobby();
    if (!(sender instanceof Player)) {
      sender.sendMessage(Strings.ConsoleError);
    } else
    if (sender.hasPermission("ultralobby.setlobby")) {
      Player p = (Player)sender;
      // The world is stored by name so readers can resolve it again with
      // Bukkit.getServer().getWorld.
      lby.set("Lobby.world", p.getWorld().getName());
      // Coordinates are boxed as Double so getDouble reads them back; pitch and yaw widen from
      // float to double here.
      lby.set("Lobby.x", Double.valueOf(p.getLocation().getX()));
      lby.set("Lobby.y", Double.valueOf(p.getLocation().getY()));
      lby.set("Lobby.z", Double.valueOf(p.getLocation().getZ()));
      lby.set("Lobby.pitch", Double.valueOf(p.getLocation().getPitch()));
      lby.set("Lobby.yaw", Double.valueOf(p.getLocation().getYaw()));
      
      // Saving comes before reloading so the reload reads the values just written.
      this.plugin.saveLobby();
      this.plugin.reloadLobby();
      sender.sendMessage(Main.instance.getConfig().getString("other.LobbySet").replace("&", "§"));
      return true;
    } else {
      sender.sendMessage(Strings.permission);
    }
    // Bukkit treats a false return as a failed command and sends the command's usage text.
    return false;
  }
}
