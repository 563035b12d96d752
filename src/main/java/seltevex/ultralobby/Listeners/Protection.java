/*
 * Cancels block breaking, block placing and item dropping for players who lack the matching
 * ultralobby permission. Break and place are blocked only while LobbyProtect.ProtectionAllow is
 * true, and the player gets the configured message. Item drops are blocked whatever the config
 * says.
 */
package seltevex.ultralobby.Listeners;

import seltevex.ultralobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerDropItemEvent;

public class Protection
  implements Listener
{
  public Protection()
  {
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }
  
  @EventHandler
  public void onBlockBreak(BlockBreakEvent e) {
    Player p = e.getPlayer();
    // Holding ultralobby.blockbreak skips the check entirely, whatever the config says.
    if (!p.hasPermission("ultralobby.blockbreak")) {
      if (Main.instance.getConfig().getBoolean("LobbyProtect.ProtectionAllow"))
      {
        e.setCancelled(true);
        p.sendMessage(Main.instance.getConfig().getString("LobbyProtect.LobbyBreak").replace("&", "§"));
      }
      
    }
  }
  

  @EventHandler
  public void onBlockPlace(BlockPlaceEvent e)
  {
    Player p = e.getPlayer();
    // Same rule as onBlockBreak, keyed on ultralobby.blockplace and the LobbyPlace message.
    if (!p.hasPermission("ultralobby.blockplace")) {
      if (Main.instance.getConfig().getBoolean("LobbyProtect.ProtectionAllow"))
      {
        e.setCancelled(true);
        p.sendMessage(Main.instance.getConfig().getString("LobbyProtect.LobbyPlace").replaceAll("&", "§"));
      }
      
    }
  }
  

  @EventHandler
  public void onItemDrop(PlayerDropItemEvent e)
  {
    Player p = e.getPlayer();
    if (!p.hasPermission("ultralobby.itemdrop")) {
      // Dropping is cancelled without a message and without checking ProtectionAllow.
      e.setCancelled(true);
    }
  }
}
