/*
 * Rewrites sign text when a permitted player edits a sign, turning & into § colour codes and %p
 * into the signer's name.
 */
package seltevex.ultralobby.Listeners;

import seltevex.ultralobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.SignChangeEvent;

public class Sign implements Listener {
  public Sign() {
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }
  @EventHandler
  
  public void onChange(SignChangeEvent e) {
    Player p = e.getPlayer();
    // Only signers with ultralobby.colorsign have their lines rewritten.
    if (p.hasPermission("ultralobby.colorsign")) {
      // E.g. Steve writing "&aHi %p" ends up with "§aHi Steve".
      String l0 = e.getLine(0).replace("&", "§").replaceAll("%p", p.getName());
      String l1 = e.getLine(1).replace("&", "§").replace("%p", p.getName());
      String l2 = e.getLine(2).replace("&", "§").replace("%p", p.getName());
      String l3 = e.getLine(3).replace("&", "§").replace("%p", p.getName());
      
      // The lines are written back into the event so the sign stores the rewritten text.
      e.setLine(0, l0);
      e.setLine(1, l1);
      e.setLine(2, l2);
      e.setLine(3, l3); 
    }
  }
  
}
