/*
 * Handles the plugin's main command. No arguments print a help banner with the plugin version,
 * "reload" rereads the config and lobby files for permitted senders, and "version" prints the
 * version.
 */
package seltevex.ultralobby.Commands;

import seltevex.ultralobby.Main;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class UltraLobbyCMD implements CommandExecutor
  {
  /**
   * Used for the version string and the lobby file reload and save methods.
   */
  private Main plugin;
  public UltraLobbyCMD(Main plugin)
    {
    this.plugin = plugin;
    }
  
  public boolean onCommand(CommandSender sender,Command cmd , String label, String[] args)
    {
        // The banner branch still reaches the final return false, so Bukkit also prints the
        // command's usage text after it.
        if(args.length == 0){
          sender.sendMessage("   ");
          sender.sendMessage("  §b§l*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
          sender.sendMessage("   §c§l   • §fThis plugin is developer by §c§lLobbyDev §7version ("+this.plugin.version+"§7)");
          sender.sendMessage("   ");
          sender.sendMessage("   §c§l   • §a/ping §f- This command for the check you latency");
          sender.sendMessage("   §c§l   • §a/clearchat §f- Deleted chat you minecraft");
          sender.sendMessage("   §c§l   • §a/ultralobby reload §f- Reload config");
          sender.sendMessage("   §c§l   • §a/plugins §f- Your custom list plugins");
          sender.sendMessage("   §c§l   • §a/setlobby §f- Set spawn on join");
          sender.sendMessage("   §c§l   • §a/lobby §f- Teleport for spawn");
          sender.sendMessage("   ");
          sender.sendMessage("   §ewww.spigotmc.org/resources/authors/lobbydev.1/");
          sender.sendMessage("  §b§l*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
          }else{
    	  if (args[0].equalsIgnoreCase("reload")) {
              // Each file is reread and then written back. Messages already cached at load time,
              // such as Strings.permission, keep their old text. This branch reads the
              // no-permission text from config directly, so it shows the new value.
              if (sender.hasPermission("ultralobby.reload")) {
                Main.instance.reloadConfig();
                Main.instance.saveConfig();
        	    this.plugin.reloadLobby();
                this.plugin.saveLobby();
                sender.sendMessage(Main.instance.getConfig().getString("other.reload").replace("&", "§"));
              } else {
                sender.sendMessage(Main.instance.getConfig().getString("other.nopermission").replace("&", "§"));
              }
              return true;
            }
    	  if (args[0].equalsIgnoreCase("version")) {
    		  sender.sendMessage("§2§lUltraLobby: §fThis in version... Cheking §e" + this.plugin.version);
              return true;
            }
          }
          // Unknown subcommands also end here.
          return false;
        }
  }
