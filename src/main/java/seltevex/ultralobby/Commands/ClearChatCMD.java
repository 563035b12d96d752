/*
 * Clears every player's chat by broadcasting blank lines, then announces a configured message;
 * senders without the clearchat permission get the shared no-permission text.
 */
package seltevex.ultralobby.Commands;

import seltevex.ultralobby.Main;
import seltevex.ultralobby.Strings;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ClearChatCMD implements CommandExecutor {
	
	/**
	 * Read once, when the executor is built, with & turned into the § color prefix, so a later
	 * config reload leaves it unchanged.
	 */
	private String clearchatMSG = Main.instance.getConfig().getString("other.clearchat").replaceAll("&", "§");
	  
	  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
	    if (sender.hasPermission("ultralobby.clearchat")) {
	      // A hundred blank lines push earlier messages out of the visible chat window.
	      for (int i = 0; i < 100; i++) {
	        Bukkit.broadcastMessage("  ");
	      }
	      Bukkit.broadcastMessage(this.clearchatMSG);
	      return true;
	    }
	    sender.sendMessage(Strings.permission);
	    return false;
	  }
}
