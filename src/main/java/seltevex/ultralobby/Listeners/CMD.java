/*
 * Intercepts player commands before they run, using three handlers on the same event. One replaces
 * /plugins and /pl with a configured message, one cancels any command that has no help topic, and
 * one replaces /help with configured lines.
 */
package seltevex.ultralobby.Listeners;

import seltevex.ultralobby.Main;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.help.HelpTopic;

public class CMD implements Listener {
 
	
/**
 * Holds the unknown-command text, rebuilt from config on every onFailCommand call.
 */
String msg;

public CMD()
  {
 
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }
@EventHandler
public void onCommandPL(PlayerCommandPreprocessEvent e) {
    Player sender = e.getPlayer();
    
    
    // The match is exact apart from case, so "/PL" is caught but "/pl extra" is not.
    if(e.getMessage().equalsIgnoreCase("/plugins")){
        e.setCancelled(true);
        sender.sendMessage("§fPlugins: §a" + Main.instance.getConfig().getString("CustomMSG.plugin-error").replace("&", "§"));
    }
    
    if(e.getMessage().equalsIgnoreCase("/pl")){
        e.setCancelled(true);
        sender.sendMessage("§fPlugins: §a" + Main.instance.getConfig().getString("CustomMSG.plugin-error").replace("&", "§"));
    }
}

@EventHandler
public void onFailCommand(PlayerCommandPreprocessEvent e) {
        msg = Main.instance.getConfig().getString("other.UnknownMessage");
	msg = msg.replace("&", "§");
	
	// The first space-separated token keeps its slash, e.g. "/spawn here" gives "/spawn", the form
	// the help map keys use.
	String cmd = e.getMessage().split(" ")[0];
	HelpTopic ht = Bukkit.getHelpMap().getHelpTopic(cmd);
	// A null topic means the server has no help entry for that command, so it is cancelled and the
	// player gets the configured text.
	if(ht == null){
		e.setCancelled(true);
		e.getPlayer().sendMessage(msg);
	}
}


@EventHandler
 public void onCommandHelp(PlayerCommandPreprocessEvent e){
		Player sender = e.getPlayer();
		// Only a bare /help is replaced; "/help 2" goes on to the other handlers.
		if(e.getMessage().equalsIgnoreCase("/help")){
			e.setCancelled(true);
                        List<String> Lines = Main.instance.getConfig().getStringList("CustomMSG.CustomHelp");
                        
                        for(String s: Lines) {
                        // Each configured line is sent with & codes translated into colours.
                        sender.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
	}
                }
}
}
