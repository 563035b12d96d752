/*
 * Shows any sender, with no permission check, a framed count of online players; Main registers it
 * for the list command.
 */
package seltevex.ultralobby.Commands;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class StaffCMD implements CommandExecutor {
    public void getStaffs() {
    }
    
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
      sender.sendMessage("§6§m--------------------");
      sender.sendMessage("§f ");
      sender.sendMessage("§fOnline players: §c§l" + Bukkit.getOnlinePlayers().size());
      sender.sendMessage("§f ");
      sender.sendMessage("§6§m--------------------");
      return true;
    }
  }
