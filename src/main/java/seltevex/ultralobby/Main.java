/*
 * Plugin entry point. On enable it publishes itself as a static instance, checks for ProtocolLib,
 * asks the Spigot API for the newest version, builds the listener objects, writes the default
 * config, registers the command executors and creates lobby.yml. The lobby.yml file holds the
 * spawn point: getLobby loads it lazily, reloadLobby rebuilds it with defaults from the bundled
 * resource, and saveLobby writes it. The join handler on this class teleports every joining player
 * to that stored point.
 */
package seltevex.ultralobby;

import seltevex.ultralobby.Commands.ClearChatCMD;
import seltevex.ultralobby.Commands.Fly;
import seltevex.ultralobby.Commands.ModeCMD;
import seltevex.ultralobby.Commands.PingCMD;
import seltevex.ultralobby.Commands.SpawnINT.JoinLB;
import seltevex.ultralobby.Commands.SpawnINT.SetSpawnCMD;
import seltevex.ultralobby.Commands.SpawnINT.SpawnCMD;
import seltevex.ultralobby.Commands.StaffCMD;
import seltevex.ultralobby.Commands.UltraLobbyCMD;
import seltevex.ultralobby.CustomTab.Tab;
import seltevex.ultralobby.Listeners.CMD;
import seltevex.ultralobby.Listeners.Chat;
import seltevex.ultralobby.Listeners.Damage;
import seltevex.ultralobby.Listeners.Join;
import seltevex.ultralobby.Listeners.Motd;
import seltevex.ultralobby.Listeners.Protection;
import seltevex.ultralobby.Listeners.Sign;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener{
	
	/**
	 * Field initializers run after JavaPlugin's constructor, so the description is already
	 * available.
	 */
	public PluginDescriptionFile pdffile =  this.getDescription();
	public String version =  pdffile.getVersion();
	/**
	 * Set by updateChecker. It stays null if the request fails before a line is read.
	 */
	public static String latestversion;
	public static Plugin instance;
	private FileConfiguration lobby = null;
	private File lobbyFile = null;
	/**
	 * Null when ProtocolLib is not enabled; loading continues anyway.
	 */
	public static ProtocolManager protocolManager;
	
	public void onEnable(){
		// Must come first, because Strings and ClearChatCMD read their messages through this
		// static field when they are first used or built.
		instance = this;
		Bukkit.getConsoleSender().sendMessage("§f");
		Bukkit.getConsoleSender().sendMessage("§2UltraLobby §fPlugin enabled correctly (version:§4 "+this.version+"§f)");
		Bukkit.getConsoleSender().sendMessage("§2UltraLobby §fThis plugin was developed by: LobbyDev");
		if (Bukkit.getPluginManager().isPluginEnabled("ProtocolLib")) {
			protocolManager = ProtocolLibrary.getProtocolManager();
		} else {
			Bukkit.getConsoleSender().sendMessage("§f");
			Bukkit.getConsoleSender().sendMessage("§2UltraLobby §fThis plugin requieres §eProtocolLib§f.! ¡Please download...!");
			Bukkit.getConsoleSender().sendMessage("§f");
		}
		// Runs synchronously during enable, so startup waits for the HTTP request to finish or
		// fail.
		updateChecker();
		new Damage();
		new Chat();
		new Protection();
		new Join();
		new Motd();
		new CMD();
		new Tab();
        new Sign();
		new JoinLB(this);
		Bukkit.getPluginManager().registerEvents(this, this);
		// Defaults are copied into config.yml before registerCommands, whose ClearChatCMD reads
		// its message when constructed.
		this.getConfig().options().copyDefaults(true);
		saveConfig();
		registerCommands();
		registerLobby();
	}
	
	public void onDisable(){
		Bukkit.getConsoleSender().sendMessage("§f");
		Bukkit.getConsoleSender().sendMessage("§2UltraLobby §cThis plugin was developed by: LobbyDev");
		Bukkit.getConsoleSender().sendMessage("§2UltraLobby §cPlugin disabled correctly (version:§4 "+this.version+"§c)");
		Bukkit.getConsoleSender().sendMessage("§f");	
	}
	
	public void registerCommands(){
		// getCommand returns null for names not declared in plugin.yml, so each name registered
		// here must be declared there.
		getCommand("ultralobby").setExecutor(new UltraLobbyCMD(this));
		getCommand("ping").setExecutor(new PingCMD());
		getCommand("clearchat").setExecutor(new ClearChatCMD());
		this.getCommand("lobby").setExecutor(new SpawnCMD(this));
		this.getCommand("setlobby").setExecutor(new SetSpawnCMD(this));
		this.getCommand("gamemode").setExecutor(new ModeCMD());
		this.getCommand("fly").setExecutor(new Fly());
		this.getCommand("list").setExecutor(new StaffCMD());
	}	
	
	@EventHandler
	public void SpawnJoin(PlayerJoinEvent e){
		// Missing numeric keys come back as 0, so an unset lobby yields coordinates 0, 0, 0.
		FileConfiguration lby = this.getLobby();
		double x = lby.getDouble("Lobby.x");
		double y = lby.getDouble("Lobby.y");
		double z = lby.getDouble("Lobby.z");
		World w = Bukkit.getServer().getWorld(lby.getString("Lobby.world"));
		float pitch = (float)lby.getDouble("Lobby.pitch");
		float yaw = (float)lby.getDouble("Lobby.yaw");
		// The four-argument Location starts with pitch and yaw at zero, so they are set
		// afterwards.
		Location tploc = new Location(w, x, y, z);
		tploc.setPitch(pitch);
		tploc.setYaw(yaw);
		Player p = e.getPlayer();
		p.teleport(tploc);
	}
	
	public String getVersion(){
		return version;
	}
	
	public  String getLatestVersion(){
		return latestversion;
	}
	
	public void entrarEnviar(PlayerJoinEvent e){
		Player p = e.getPlayer();
		if(p.isOp()){
			if(!getVersion().equals(getLatestVersion())){					
				Bukkit.getConsoleSender().sendMessage(" ");
				Bukkit.getConsoleSender().sendMessage("§2UltraLobby §cThere is a new version avilable. §e"+latestversion+" ");
				Bukkit.getConsoleSender().sendMessage("§cYou can download it at: https://www.spigotmc.org/resources/ultralobby.48830/");
				Bukkit.getConsoleSender().sendMessage(" ");	
	
			}
		}
	}
	
	
	// Asks the Spigot API for the latest published version of the resource
	public void updateChecker() {
		HttpURLConnection con = null;
		try {
			// setDoOutput must be set before getOutputStream so that the resource id can be sent
			// as the POST body.
			con = (HttpURLConnection) new URL("http://www.spigotmc.org/api/general.php").openConnection();
			con.setDoOutput(true);
			con.setRequestMethod("POST");
			con.getOutputStream().write(
					"key=YOUR_SPIGOT_API_KEY&resource=48830".getBytes("UTF-8"));
			// Only the first line of the response is kept.
			latestversion = new BufferedReader(new InputStreamReader(con.getInputStream())).readLine();
			// A reply longer than seven characters is not treated as a version and reports no
			// update. For example, a reply of "1.2" with a local version of "1.1" prints the
			// notice. A null reply throws inside the try block and ends in the error message.
			if ((latestversion.length() <= 7) && (!version.equals(latestversion))) {
	            Bukkit.getConsoleSender().sendMessage("§2UltraLobby §cThere is a new version avilable. §e"+latestversion+" ");
	            Bukkit.getConsoleSender().sendMessage("§cYou can download it at: https://www.spigotmc.org/resources/ultralobby.48830/");
	            Bukkit.getConsoleSender().sendMessage(" ");
			} else {
				Bukkit.getConsoleSender().sendMessage("§2UltraLobby §fThere is no new version to update");
				Bukkit.getConsoleSender().sendMessage(" ");
			}
		} catch (Exception ex) {
			Bukkit.getConsoleSender().sendMessage("§cError while checking update.");
			Bukkit.getConsoleSender().sendMessage(" ");
		} finally {
			// Disconnecting in finally releases the connection after both success and failure.
			if (con != null) con.disconnect();
		}
	}
	
	/**
	 * The first call loads the file through reloadLobby; later calls return the cached object.
	 */
	public FileConfiguration getLobby() {
	    if (this.lobby == null) {
	        reloadLobby();
	      }
	      return this.lobby;
	    }
	
	public void reloadLobby() {
	    // The file handle is set here only on the first load; later reloads reuse it.
	    if (this.lobby == null) {
	        this.lobbyFile = new File(getDataFolder(), "lobby.yml");
	      }
	    // loadConfiguration gives an empty configuration when the file does not exist yet.
	    this.lobby = YamlConfiguration.loadConfiguration(this.lobbyFile);
	    Reader defConfigStream = null;
	    try {
	      // The lobby.yml bundled in the jar supplies defaults for keys missing from the file on
	      // disk.
	      defConfigStream = new InputStreamReader(getResource("lobby.yml"), "UTF8");
	      if (defConfigStream != null) {
	        YamlConfiguration defConfig = YamlConfiguration.loadConfiguration(defConfigStream);
	        this.lobby.setDefaults(defConfig);
	      }
	    } catch (UnsupportedEncodingException e) {
	      e.printStackTrace();
	    }
	  }
	
	/**
	 * Needs the lobby to be loaded first through getLobby or reloadLobby; write failures are
	 * printed, not thrown.
	 */
	public void saveLobby(){
	    try{
	      this.lobby.save(this.lobbyFile);
	    } catch (IOException e){
	      e.printStackTrace();
	    }
	  }
	
	public void registerLobby() {
	    this.lobbyFile = new File(getDataFolder(), "lobby.yml");
	    // Only on first run are the defaults copied in and written so the file exists; an existing
	    // file is left untouched.
	    if (!this.lobbyFile.exists()){
	        getLobby().options().copyDefaults(true);
	        saveLobby();
	      }
	   }
}
