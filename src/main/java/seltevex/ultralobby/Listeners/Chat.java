package seltevex.ultralobby.Listeners;

import seltevex.ultralobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

/**
 * Builds each chat line's format from templates in the config.
 */
public class Chat implements Listener {
  public Chat()
  {
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }
    // '%' in the message or name is escaped so the chat format stays a valid format string
    @EventHandler
    public void chatFormat1(AsyncPlayerChatEvent e){
      Player p = e.getPlayer();
      
      // Ops always get the staff template, even without the permission.
      if(!p.hasPermission("ultralobby.chatstaff") && !p.isOp()){
          // The message is substituted before the '&' conversion, so '&' typed by a player also
          // becomes a colour code.
          e.setFormat(Main.instance.getConfig().getString("prefix.userchat").replace("/xbb", "»").replace("[message]", e.getMessage().replace("%", "%%")).replace("&", "§").replace("[displayname]", p.getDisplayName().replace("%", "%%")));
      }else{
          e.setFormat(Main.instance.getConfig().getString("prefix.staffchat").replace("/xbb", "»").replace("[message]", e.getMessage().replace("%", "%%")).replace("&", "§").replace("[displayname]", p.getDisplayName().replace("%", "%%")));
        }
    }
    
    /**
     * Runs after chatFormat1 (a later priority), so VIP players get the VIP format over the user
     * one chatFormat1 set; staff, ops and everyone else keep chatFormat1's.
     */
    @EventHandler(priority = EventPriority.HIGH)
    public void chatFormat2(AsyncPlayerChatEvent e){
      Player p = e.getPlayer();
      if(p.hasPermission("ultralobby.chatvip") && !p.hasPermission("ultralobby.chatstaff") && !p.isOp()) {
          e.setFormat(Main.instance.getConfig().getString("prefix.vipchat").replace("/xbb", "»").replace("[message]", e.getMessage().replace("%", "%%")).replace("&", "§").replace("[displayname]", p.getDisplayName().replace("%", "%%")));
        }
     
    }
}
