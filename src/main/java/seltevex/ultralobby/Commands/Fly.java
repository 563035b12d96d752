/*
 * Toggles flight for a player who runs the command with no arguments and sends a configured
 * message with %player% filled in. Who has flight on is tracked in a list held by this executor
 * instance.
 */
package seltevex.ultralobby.Commands;

import seltevex.ultralobby.Main;
import seltevex.ultralobby.Strings;

import java.util.ArrayList;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Fly implements CommandExecutor {

	/**
	 * Being in the list means flight is on, so the next call turns it off.
	 */
	public ArrayList<Player> flying = new ArrayList<Player>();
	public ArrayList<Player> getFlying() { return flying;}
	
	
	/**
	 * Returns false, which makes Bukkit show the usage text, when a player passes arguments or
	 * when the console runs it after its error message.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Strings.ConsoleError);
		}else if (args.length == 0) {
			Player p = (Player) sender;
			if (!getFlying().contains(sender)){
				getFlying().add(p);
				p.sendMessage(Main.instance.getConfig().getString("other.Fly-ON").replace("&", "§").replace("%player%", p.getName()));
				// Flight must be allowed before setFlying(true), and flying is cleared before
				// allowFlight is removed, because Bukkit rejects flying without permission to fly.
				p.setAllowFlight(true);
				p.setFlying(true);
				}else{
					getFlying().remove(p);
					p.sendMessage(Main.instance.getConfig().getString("other.Fly-OFF").replace("&", "§").replace("%player%", p.getName()));
				    p.setFlying(false);
					p.setAllowFlight(false);
						
				}
				return true;
			}
		return false;
	}
}
