/*
 * Bukkit lobby plugin that handles its own commands and listens for its own events, so all
 * behaviour lives in one instance that reads the plugin config for nearly every message. Commands
 * (/clearchat, /ultralobby, /ping) and intercepted chat commands (/plugins, /pl, /help) answer
 * with config strings whose & codes become § colour codes. Listeners block building and item drops
 * for players without permissions, replace join and quit messages, format chat by permission and
 * set the server-list MOTD. Defaults are copied into the config on enable, and handlers call
 * getConfig on each event, so a reload takes effect immediately.
 */
package seltevex.ultralobby;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class UltraLobby extends JavaPlugin implements Listener{
	
	/**
	 * Read once when the plugin object is constructed; version is reused by console messages, the
	 * author greeting and the update comparison.
	 */
	PluginDescriptionFile pdffile = this.getDescription();
	public String version = pdffile.getVersion();
	public String nombre = pdffile.getName();
	/**
	 * Set only by updateChecker from the first line of the web response, and null until that runs.
	 */
	public String latestversion;
	
	public void onEnable(){
		
		 Bukkit.getConsoleSender().sendMessage("§f");	
		 Bukkit.getConsoleSender().sendMessage("§2UltraLobby §fPlugin enabled correctly (version:§4 " + version + "§f)");		
		 Bukkit.getConsoleSender().sendMessage("§2UltraLobby §fThis plugin was developed by: ExampleDev");	
		 Bukkit.getConsoleSender().sendMessage("§f");	
		 // Registering this instance is what activates every @EventHandler method below; without
		 // it only the commands would work.
		 Bukkit.getPluginManager().registerEvents(this, this);
		 
		 // Copies defaults from the bundled config into the loaded one, and saveConfig writes them
		 // to disk so missing keys are filled in on first start.
		 getConfig().options().copyDefaults(true);
		 saveConfig();
	}
	
	public void onDisable(){
		
		 Bukkit.getConsoleSender().sendMessage("§f");
		 Bukkit.getConsoleSender().sendMessage("§2UltraLobby §cThis plugin was developed by: ExampleDev");
		 Bukkit.getConsoleSender().sendMessage("§2UltraLobby §cPlugin disabled correctly (version:§4 " + version + "§c)");	
		 Bukkit.getConsoleSender().sendMessage("§f");
		
	}
	
	/**
	 * Bukkit calls this for the plugin's declared commands; each branch matches cmd.getName(), so
	 * aliases reach the same branch, and the returned boolean decides whether usage text is shown.
	 */
	public boolean onCommand(CommandSender sender,Command cmd,String Label,String[]args){
		
		if(cmd.getName().equalsIgnoreCase("clearchat")){
			
			if(sender instanceof Player){
				
				Player p = (Player)sender;
				
				if(p.hasPermission("ultralobby.clearchat")){
					
					// A hundred blank lines scroll earlier chat out of view; only the sender's own
					// client is affected.
					for(int i = 0;i<100;i++){
						
						p.sendMessage("  ");
						
					}
					
					// '&' has no regex meaning, so replaceAll here acts like replace.
					p.sendMessage(getConfig().getString("other.clearchat").replaceAll("&", "§"));
					
				} else {
					
					p.sendMessage(getConfig().getString("other.nopermission").replace("&", "§"));
					
				}
				
			} else {
				
				sender.sendMessage("§4The console can not execute this command!");
				
			}
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("ultralobby")){
			
			// Subcommands other than help and reload fall through to return true with no reply.
			if(args.length==0){
				
				sender.sendMessage("§fUse §c/ultralobby help §fto get help");
				
			} else {
				
				if(args[0].equalsIgnoreCase("help")){
					
					sender.sendMessage("  §b§l*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
					sender.sendMessage("   §c§l   • §fThis plugin is developer by §c§lExampleDev");
					sender.sendMessage("   ");
					sender.sendMessage("   §c§l   • §a/ping §f- This command for the check you latency");
					sender.sendMessage("   §c§l   • §a/clearchat §f- Deleted chat you minecraft");
					sender.sendMessage("   §c§l   • §a/ultralobby reload §f- Reload config");
					sender.sendMessage("   §c§l   • §a/plugins §f- Your custom list plugins");
					sender.sendMessage("   ");
					sender.sendMessage("   §ewww.spigotmc.org/resources/authors/exampledev.1/");
					sender.sendMessage("   ");
					sender.sendMessage("  §b§l*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*-*");
					
					
					return true;
				}
				
				if(args[0].equalsIgnoreCase("reload")){
					
					if(sender.hasPermission("ultralobby.reload")){
						
						// reloadConfig rereads the file from disk; saving right after writes the
						// reloaded values back.
						reloadConfig();
						saveConfig();
						
						sender.sendMessage(getConfig().getString("other.reload").replace("&", "§"));
						
					} else {
						
						sender.sendMessage(getConfig().getString("other.nopermission").replace("&", "§"));
						
					}
					return true;
				}
			}
			return true;
		}
		
		if(cmd.getName().equalsIgnoreCase("ping")){
			
			if(sender instanceof Player){
				
				Player p = (Player)sender;
				
				if(args.length==0){
			
					// Reads the latency field from the server-internal player handle, which ties
					// this cast to the v1_8_R3 CraftBukkit package.
					int ping = ((CraftPlayer)p).getHandle().ping;
					String color = "§4";
					// Later checks overwrite earlier ones, so boundary values go to the higher
					// band: 100 gives §a, 150 gives §2 because both of the first two tests match,
					// 250 gives §c, 499 gives §c and 500 gives §4.
					if(ping<=150){
						color = "§a";
					}
					if(ping<=250 && ping>=150){
						color = "§2";
					}
					if(ping<=499 && ping>=250){
						color = "§c";
					}
					if(ping >= 500){
						color = "§4";
					}
					p.sendMessage(getConfig().getString("other.ping").replaceAll("&", "§")+ color+ ping);
					return true;
				}
					
			} else {
				
				sender.sendMessage("§4The console can not execute this command!");
				
			}
		}
		// /ping from the console or with arguments reaches this line, so Bukkit treats it as not
		// handled and sends the command's usage text; /ping with arguments sends nothing else.
		return false;
	}
	
	@EventHandler
	public void onBlockBreak(BlockBreakEvent e){
		
		Player p = e.getPlayer();
		
		// Players without the permission cannot break blocks; the notice is sent only when
		// ProtectMessages is true.
		if(!p.hasPermission("ultralobby.blockbreak")){
			
			e.setCancelled(true);
			
			if(getConfig().getBoolean("LobbyProtect.ProtectMessages") == true){
				
				p.sendMessage(getConfig().getString("LobbyProtect.LobbyBreak").replace("&", "§"));
				
			}
		}
	}
	
	@EventHandler
	public void onBlockPlace(BlockPlaceEvent e){
		
		Player p = e.getPlayer();
		
		if(!p.hasPermission("ultralobby.blockplace")){
			
			e.setCancelled(true);

			if(getConfig().getBoolean("LobbyProtect.ProtectMessages") == true){
				
				p.sendMessage(getConfig().getString("LobbyProtect.LobbyPlace").replaceAll("&", "§"));
				
			}
		}
	}
	
	@EventHandler
	public void onItemDrop(PlayerDropItemEvent e){
		
		Player p = e.getPlayer();
		
		// Drops are cancelled silently, with no configurable message, unlike block protection.
		if(!p.hasPermission("ultralobby.itemdrop")){
			
			e.setCancelled(true);

		}
	}
	
	@EventHandler
	public void OnJoin(PlayerJoinEvent e){
		
		Player p = e.getPlayer();
		
		// The default join message is cleared in both branches; the broadcast happens only for
		// players holding ultralobby.join while JoinMessages is true, with %player% replaced by
		// the name.
		if(p.hasPermission("ultralobby.join")){
			
			p.setHealth(20.0);
			p.setFoodLevel(20);
			
			if (getConfig().getBoolean("CustomJoinMessages.JoinMessages") == true) {
				
				Bukkit.broadcastMessage(getConfig().getString("CustomJoinMessages.JoinMessage").replaceAll("&", "§").replaceAll("%player%", p.getName()));
				
			}

			e.setJoinMessage(null);
			
		} else {
			
			e.setJoinMessage(null);
			
		}
	}
	
	@EventHandler
	public void OnQuit(PlayerQuitEvent e){
		
		Player p = e.getPlayer();
		
		if(p.hasPermission("ultralobby.leave")){
			
			p.setHealth(20.0);
			p.setFoodLevel(20);
			// The leave broadcast is switched by the same JoinMessages key as joins.
			if (getConfig().getBoolean("CustomJoinMessages.JoinMessages") == true) {
				
				Bukkit.broadcastMessage(getConfig().getString("CustomJoinMessages.LeaveMessage").replaceAll("&", "§").replaceAll("%player%", p.getName()));
				
			}

			e.setQuitMessage(null);
			
		} else {
			
			e.setQuitMessage(null);
			
		}
	}
	
	@EventHandler
	public void chatFormat1(AsyncPlayerChatEvent e){
		
		Player p = e.getPlayer();
		
		if(p.hasPermission("ultralobby.chatstaff")){
			
			// setFormat takes a String.format pattern, so % in the message is doubled to %% to
			// print literally. The message is inserted before & becomes §, so colour codes typed
			// by the player are converted too, while the display name is inserted afterwards and
			// kept as is. /xbb in the config becomes ».
			e.setFormat(getConfig().getString("prefix.staffchat").replace("/xbb", "»").replace("[message]", e.getMessage().replace("%", "%%")).replace("&", "§").replace("[displayname]", p.getDisplayName()));
			
		} else {
			
			e.setFormat(getConfig().getString("prefix.userchat").replace("/xbb", "»").replace("[message]", e.getMessage().replace("%", "%%")).replace("&", "§").replace("[displayname]", p.getDisplayName()));
			
		}
	}
	
	@EventHandler
	public void chatFormat2(AsyncPlayerChatEvent e){
		
		Player p = e.getPlayer();
		
		// Overrides the format only for players with chatvip; others keep whatever format was set
		// elsewhere, such as by chatFormat1.
		if(p.hasPermission("ultralobby.chatvip")){
			
			e.setFormat(getConfig().getString("prefix.vipchat").replace("/xbb", "»").replace("[message]", e.getMessage().replace("%", "%%")).replace("&", "§").replace("[displayname]", p.getDisplayName()));
			
		}		
	}
	
	@EventHandler
    public void onJoin(PlayerJoinEvent event)
    {
            Player player = event.getPlayer();
            // Runs for every joining player regardless of permissions; each CustomMotd line gets &
            // codes translated and %player% replaced.
            List<String> Lines = this.getConfig().getStringList("CustomMotd");
            for (String s : Lines)
            {
                    player.sendMessage(ChatColor.translateAlternateColorCodes('&', s).replace("%player%", player.getName()));
            }   
    }
     
    @EventHandler(priority = EventPriority.HIGHEST)
    public void pingEvent(ServerListPingEvent e)
    {
            // Rereads the config file on every server-list ping, so edits to ServerMotd show
            // without a reload; HIGHEST priority lets this MOTD override handlers at lower
            // priorities.
            this.reloadConfig();
            e.setMotd(ChatColor.translateAlternateColorCodes('&', this.getConfig().getString("ServerMotd")));
    }
    
    @EventHandler
    public void onCommandPL(PlayerCommandPreprocessEvent e){
    	
    	Player sender = e.getPlayer();
    	
    	// The match covers the whole message, ignoring case, so /pl with arguments or extra spaces
    	// is not intercepted; cancelling stops the server's own plugin list.
    	if(e.getMessage().equalsIgnoreCase("/plugins")){
			e.setCancelled(true);
			sender.sendMessage(getConfig().getString("CustomMSG.plugin-name").replace("&", "§"));
		}
    	if(e.getMessage().equalsIgnoreCase("/pl")){
			e.setCancelled(true);
			sender.sendMessage(getConfig().getString("CustomMSG.plugin-name").replace("&", "§"));
		}
    }
    
    @EventHandler
    public void onCommandHelp(PlayerCommandPreprocessEvent e){
        	
    	Player sender = e.getPlayer();
    	
    	// Cancelling replaces the server's help output with the CustomHelp lines, each with &
    	// codes translated.
    	if (e.getMessage().equalsIgnoreCase("/help")) {
	        e.setCancelled(true);
	        List<String> Lines = this.getConfig().getStringList("CustomMSG.CustomHelp");
	        for (String s : Lines){
	        	
	        	sender.sendMessage(ChatColor.translateAlternateColorCodes('&', s));
	        	
	        }
        return;
    	}
    
    }

    // Greets the plugin author when they join a server using the plugin
    @EventHandler
	public void onPlayerLogin(PlayerJoinEvent e){
			if(e.getPlayer().getName().equals("ExampleDev")){
				e.getPlayer().sendMessage("§c§l§nUltraLobby§c§l» §fEste servidor esta utlizando tu plugin. §7versión (§c" + version +"§7)");
			}
	}
	
	public void updateChecker(){
        // Posts a form body to a web API and takes the first response line as the latest version.
        // Responses longer than seven characters are ignored, and a notice is printed only when
        // the value differs from the running version. A null response or any network error lands
        // in the catch and logs one line.
        HttpURLConnection con = null;
        try {
            con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
            con.setDoOutput(true);
            con.setRequestMethod("POST");
            con.getOutputStream().write(("key=YOUR_API_KEY&resource=48830").getBytes("UTF-8"));
            latestversion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();

            if (latestversion.length() <= 7) {
                if(!this.version.equals(latestversion)){
            	Bukkit.getConsoleSender().sendMessage("§cThere is a new version avilable. §e" + latestversion + " ");
            	Bukkit.getConsoleSender().sendMessage("§cYou can download it at: https://www.spigotmc.org/resources/ultralobby.48830/");
                } 
            }
        } catch (Exception ex) {
        Bukkit.getConsoleSender().sendMessage("§cError while checking update.");
        } finally {
            if (con != null) con.disconnect();
        }
    }
	
}
