/*
 * Replaces the default join and quit broadcasts and adjusts the maximum player count shown in the
 * server list. Players holding ultralobby.join or ultralobby.leave get health 20 and food 20, plus
 * a configured broadcast when CustomJoinMessages.JoinMessages is true. Every other player joins or
 * leaves silently.
 */
package seltevex.ultralobby.Listeners;

import seltevex.ultralobby.Main;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class Join
  implements Listener
{
  public Join()
  {
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }
  
  @EventHandler
  public void OnJoin(PlayerJoinEvent e)
  {
    Player p = e.getPlayer();
    // The default join message is cleared in both branches, so only the configured broadcast can
    // appear.
    if (p.hasPermission("ultralobby.join")) {
      p.setHealth(20.0D);
      p.setFoodLevel(20);
      if (Main.instance.getConfig().getBoolean("CustomJoinMessages.JoinMessages")) {
        // & becomes § and %player% the player's name, e.g. "&e%player% joined" for Steve gives
        // "§eSteve joined".
        Bukkit.broadcastMessage(Main.instance.getConfig().getString("CustomJoinMessages.JoinMessage").replaceAll("&", "§").replaceAll("%player%", p.getName()));
      }
      e.setJoinMessage(null);
    } else {
      e.setJoinMessage(null);
    }
    
  }
  
  /**
   * When PlayerOneMore is true, the list shows one free slot above the online count until the real
   * limit is reached.
   */
  @EventHandler
  public void onPing(ServerListPingEvent e)
  {
    if(Main.instance.getConfig().getBoolean("PlayerOneMore")){
    int max = Bukkit.getServer().getMaxPlayers();
    // E.g. with 5 online and a limit of 20 the list shows 6; with 20 online it shows 20.
    if (e.getNumPlayers() == max) {
      e.setMaxPlayers(e.getNumPlayers());
    } else {
      e.setMaxPlayers(e.getNumPlayers() + 1);
    }
      }
  }
  
  @EventHandler
  public void OnQuit(PlayerQuitEvent e) {
    Player p = e.getPlayer();
    // Leave handling mirrors OnJoin, but is gated by ultralobby.leave and uses
    // CustomJoinMessages.LeaveMessage.
    if (p.hasPermission("ultralobby.leave")) {
      p.setHealth(20.0D);
      p.setFoodLevel(20);
      if (Main.instance.getConfig().getBoolean("CustomJoinMessages.JoinMessages")) {
        Bukkit.broadcastMessage(Main.instance.getConfig().getString("CustomJoinMessages.LeaveMessage").replaceAll("&", "§").replaceAll("%player%", p.getName()));
      }
      e.setQuitMessage(null);
    } else {
      e.setQuitMessage(null);
    }
  }
}
