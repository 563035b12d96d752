/*
 * Reports the sender's latency in milliseconds, read from the server-side player handle, colored
 * by band after a configured prefix.
 */
package seltevex.ultralobby.Commands;

import seltevex.ultralobby.Main;
import seltevex.ultralobby.Strings;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PingCMD implements CommandExecutor
  {
  
  public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
        if (!(sender instanceof Player)) {
          sender.sendMessage(Strings.ConsoleError);
        }else{
           Player p = (Player)sender;
           // The cast to the v1_8_R3 craft class ties this command to that server build.
           int ping = ((CraftPlayer) p).getHandle().ping;
           String color = "§4";
           // Later checks overwrite earlier ones, so boundaries fall upward: 150 ends as §2, 250
           // as §c, 499 as §c, and 500 or more as §4.
           if(ping <= 150)	color = "§a";
           if(ping <= 250 && ping >= 150)	color = "§2";
           if(ping <= 499 && ping >= 250)	color = "§c";
           if(ping >= 500)	color = "§4";
           sender.sendMessage(Main.instance.getConfig().getString("other.ping").replaceAll("&", "§")+ color + ping + "ms");
           return true;
        }
    return false;
    }
  }
