/*
 * Sends each joining player the CustomMotd lines and sets the server-list MOTD from the ServerMotd
 * key on every ping.
 */
package seltevex.ultralobby.Listeners;

import seltevex.ultralobby.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.server.ServerListPingEvent;

public class Motd implements Listener {
  
  public Motd()
    {
      Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }
	@EventHandler
public void onJoin(PlayerJoinEvent e){
	Player p = e.getPlayer();
	List<String> Lines = Main.instance.getConfig().getStringList("CustomMotd");
		for(String s: Lines) {
			// %online% is filled with the online player count at send time, and %player% with the
			// joining player's name.
			p.sendMessage(s.replace("&", "§").replace("%online%", "" + Bukkit.getOnlinePlayers().size()).replace("%player%", p.getName()));
	}
}
  
  @EventHandler(priority=EventPriority.HIGHEST)
public void changeMotd(ServerListPingEvent e){
	// The config is reloaded from disk on every ping, so edits to ServerMotd appear without a
	// restart.
	Main.instance.reloadConfig();
        e.setMotd(ChatColor.translateAlternateColorCodes('&',Main.instance.getConfig().getString("ServerMotd")));
       
	// This blanks ServerMotd only in memory until the next reload, so other readers between pings
	// see an empty value.
	Main.instance.getConfig().set("ServerMotd", "");

    }
  
  
}
