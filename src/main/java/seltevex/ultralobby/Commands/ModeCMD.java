/*
 * Sets a player's game mode from one argument, a number 0 to 3 or a mode name in any case;
 * consoles and players without ultralobby.gamemode only get a message.
 */
package seltevex.ultralobby.Commands;

import seltevex.ultralobby.Strings;

import java.util.Arrays;
import java.util.List;

import org.bukkit.GameMode;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class ModeCMD implements CommandExecutor {

	// Mode 0 to 3, in the order of their numbers
	private List<String> modes = Arrays.asList("survival", "creative", "adventure", "spectator");

	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!(sender instanceof Player)) {
			sender.sendMessage(Strings.ConsoleError);
		}else if (!sender.hasPermission("ultralobby.gamemode")) {
			sender.sendMessage(Strings.permission);
		}else{
			// Zero or several arguments give an empty mode, which fails the check below.
			String mode = args.length == 1 ? args[0].toLowerCase() : "";
			// Only a single digit 0 to 3 maps by index, so "1" becomes "creative" while "4" stays
			// unknown.
			if (mode.matches("[0-3]")) mode = modes.get(Integer.parseInt(mode));
			// Bukkit sends the command's usage text from plugin.yml when onCommand returns false.
			if (!modes.contains(mode)) return false;
			((Player) sender).setGameMode(GameMode.valueOf(mode.toUpperCase()));
			sender.sendMessage("§fYour game mode is now §a" + mode);
		}
		return true;
	}
}
