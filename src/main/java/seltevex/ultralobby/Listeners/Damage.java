package seltevex.ultralobby.Listeners;

import seltevex.ultralobby.Main;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;

/**
 * Cancels all damage to players, so nobody gets hurt in the lobby.
 */
public class Damage implements Listener {
  public Damage()
  {
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }

  @EventHandler
  public void onDamage(EntityDamageEvent e) {
    if (e.getEntity() instanceof Player) {
      e.setCancelled(true);
    }
  }
}
