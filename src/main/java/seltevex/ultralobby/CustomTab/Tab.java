/*
 * On each join, sends the joining player a ProtocolLib tab-list header/footer packet. Both texts
 * are read from Tablist.Header and Tablist.Footer, with & turned into § and %player% replaced by
 * the player's name.
 */
package seltevex.ultralobby.CustomTab;

import seltevex.ultralobby.Main;

import com.comphenix.protocol.PacketType;
import com.comphenix.protocol.events.PacketContainer;
import com.comphenix.protocol.wrappers.WrappedChatComponent;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Tab
  implements Listener
{
  public Tab()
  {
    Main.instance.getServer().getPluginManager().registerEvents(this, Main.instance);
  }
  
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent e) {
    Player p = e.getPlayer();
    // The packet is created through the plugin's shared ProtocolLib manager.
    PacketContainer pc = Main.protocolManager.createPacket(PacketType.Play.Server.PLAYER_LIST_HEADER_FOOTER);
    // Chat component slot 0 is the header and slot 1 the footer; the "" defaults mean a missing
    // key shows an empty line instead of failing on null.
    pc.getChatComponents().write(0, WrappedChatComponent.fromText(Main.instance.getConfig().getString("Tablist.Header", "").replace("&", "§").replace("%player%", p.getName()))).write(1, WrappedChatComponent.fromText(Main.instance.getConfig().getString("Tablist.Footer", "").replace("&", "§").replace("%player%", p.getName())));
    // Any exception from sending is printed, and the join goes on without the custom tab list.
    try
    {
      Main.protocolManager.sendServerPacket(e.getPlayer(), pc);
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }
}
