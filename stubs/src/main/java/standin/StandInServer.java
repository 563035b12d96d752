// Stand-in for a Spigot 1.8.8 server, not a Minecraft server: it loads one plugin jar as a server
// does, then takes player actions as lines on standard input and prints every message a player or
// the console gets, what the plugin does to each player and each event's outcome.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.help.HelpMap;
import org.bukkit.help.HelpTopic;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StandInServer implements Server, PluginManager, HelpMap, ConsoleCommandSender {
    public static StandInServer instance;
    private static final List<String> SERVER_COMMANDS = Arrays.asList("help", "plugins", "pl");

    public final File folder;
    public final Map<String, CraftPlayer> players = new LinkedHashMap<>();
    public final Map<String, PluginCommand> commands = new TreeMap<>();
    public PluginDescriptionFile loading;
    private final PrintStream out;
    private final int maxPlayers;
    private final World world = () -> "world";
    private final List<String> enabled = new ArrayList<>();
    private final List<Handler> handlers = new ArrayList<>();
    private JavaPlugin plugin;

    private record Handler(EventPriority priority, Listener listener, Method method) {
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 0) {
            System.err.println("usage: java -jar stubs/target/standin-server.jar <plugin jar> [--max-players N] [--no-protocollib]");
            return;
        }
        List<String> options = Arrays.asList(args);
        int max = options.contains("--max-players") ? Integer.parseInt(options.get(options.indexOf("--max-players") + 1)) : 20;
        StandInServer server = new StandInServer(new File("."), new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"),
                max, !options.contains("--no-protocollib"));
        server.load(new File(args[0]));
        server.run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /** A server in folder; the update check goes to a proxy on this machine unless one is set. */
    public StandInServer(File folder, PrintStream out, int maxPlayers, boolean protocolLib) {
        this.folder = folder;
        this.out = out;
        this.maxPlayers = maxPlayers;
        if (protocolLib) {
            enabled.add("ProtocolLib");
        }
        System.getProperties().putIfAbsent("http.proxyHost", "localhost");
        System.getProperties().putIfAbsent("http.proxyPort", "8123");
        instance = this;
    }

    public static void print(String line) {
        instance.out.println(line);
    }

    /** Reads plugin.yml from the jar (or classes folder), constructs its main class and enables it. */
    @SuppressWarnings("unchecked")
    public void load(File jar) throws Exception {
        URLClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> yml;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            yml = new Yaml().load(in);
        }
        loading = new PluginDescriptionFile((String) yml.get("name"), String.valueOf(yml.get("version")));
        Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yml.getOrDefault("commands", Map.of());
        declared.forEach((name, properties) -> {
            Map<String, Object> given = properties == null ? Map.of() : properties;
            PluginCommand command = new PluginCommand(name, (String) given.get("usage"));
            // Names and aliases are kept as written, but dispatch lower-cases the typed label, so
            // a capitalised name never matches; Bukkit lower-cases both.
            commands.put(name, command);
            for (Object alias : (List<Object>) given.getOrDefault("aliases", List.of())) {
                commands.put(alias.toString(), command);
            }
        });
        plugin = (JavaPlugin) Class.forName((String) yml.get("main"), true, loader).getDeclaredConstructor().newInstance();
        enabled.add(loading.getName());
        // Only onEnable runs here; Bukkit calls onLoad before enabling.
        plugin.onEnable();
    }

    /** Takes one action a line until stop or the end of input, then disables the plugin. */
    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null && !line.trim().equals("stop"); ) {
            try {
                act(line.trim());
            } catch (RuntimeException e) {
                print("! " + e);
            }
        }
        plugin.onDisable();
    }

    private void act(String line) {
        String[] words = line.split(" ");
        String[] head = line.split(" ", 3);
        String text = head.length == 3 ? head[2] : "";
        CraftPlayer player = words.length > 1 ? players.get(words[1]) : null;
        if (player == null && !words[0].matches("join|console|serverping|")) {
            print("! no player named " + (words.length > 1 ? words[1] : "") + " is online for: " + line);
            return;
        }
        switch (words[0]) {
            case "join" -> join(words);
            case "quit" -> {
                PlayerQuitEvent event = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game.");
                fire(event);
                players.remove(player.getName());
                if (event.getQuitMessage() != null) {
                    broadcast(event.getQuitMessage());
                }
            }
            case "chat" -> {
                if (text.startsWith("/")) {
                    if (!fire(new PlayerCommandPreprocessEvent(player, text))) {
                        dispatch(player, text.substring(1));
                    }
                } else {
                    // The event is fired on the input thread, whereas Bukkit fires it
                    // asynchronously. The result goes to every player and the console, because
                    // this event has no recipient set.
                    AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(player, text);
                    if (!fire(event)) {
                        broadcast(String.format(event.getFormat(), player.getDisplayName(), text));
                    }
                }
            }
            case "console" -> dispatch(this, line.substring(line.indexOf(' ') + 1));
            case "move" -> {
                Location location = new Location(getWorld(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), Double.parseDouble(words[5]));
                location.setYaw(Float.parseFloat(words[6]));
                location.setPitch(Float.parseFloat(words[7]));
                player.move(location);
            }
            case "break" -> fire(new BlockBreakEvent(player));
            case "place" -> fire(new BlockPlaceEvent(player));
            case "drop" -> fire(new PlayerDropItemEvent(player));
            case "sign" -> {
                String[] lines = Arrays.copyOf(text.split("\\|", -1), 4);
                Arrays.setAll(lines, i -> Objects.toString(lines[i], ""));
                if (!fire(new SignChangeEvent(player, lines))) {
                    print("> the sign reads " + String.join("|", lines));
                }
            }
            case "damage" -> fire(new EntityDamageEvent(player, Double.parseDouble(words[2])));
            case "serverping" -> {
                ServerListPingEvent event = new ServerListPingEvent("A Minecraft Server", players.size(), maxPlayers);
                fire(event);
                print("> MOTD " + event.getMotd() + ", players " + event.getNumPlayers() + "/" + event.getMaxPlayers());
            }
            case "" -> { }
            default -> print("! unknown action: " + line);
        }
    }

    private void join(String[] words) {
        Set<String> permissions = new HashSet<>(Arrays.asList(words).subList(2, words.length));
        int ping = 0;
        for (String word : permissions) {
            if (word.startsWith("ping=")) {
                ping = Integer.parseInt(word.substring(5));
            }
        }
        CraftPlayer player = new CraftPlayer(words[1], permissions.remove("op"), ping, permissions, new Location(world, 0, 64, 0));
        players.put(player.getName(), player);
        PlayerJoinEvent event = new PlayerJoinEvent(player, "§e" + player.getName() + " joined the game.");
        fire(event);
        if (event.getJoinMessage() != null) {
            broadcast(event.getJoinMessage());
        }
    }

    /** Runs a command line (without its slash): the plugin's commands, then the server's own. */
    private void dispatch(CommandSender sender, String line) {
        String[] words = line.split(" ");
        String label = words[0].toLowerCase();
        PluginCommand command = commands.get(label);
        if (command != null) {
            command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
        } else if (label.equals("help")) {
            // Bukkit's /help shows a paged index of help topics instead of this one line.
            sender.sendMessage("Commands: /" + String.join(", /", SERVER_COMMANDS) + ", /" + String.join(", /", commands.keySet()));
        } else if (label.equals("plugins") || label.equals("pl")) {
            // Bukkit colours the names green or red by state; here they are plain, in the order
            // they were enabled.
            sender.sendMessage("Plugins (" + enabled.size() + "): " + String.join(", ", enabled));
        } else {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
        }
    }

    /** Calls the handlers from LOWEST to MONITOR, prints the outcome and tells whether it was cancelled. */
    private boolean fire(Event event) {
        String name = event.getClass().getSimpleName();
        // Every handler whose parameter type accepts the event runs, even after the event is
        // cancelled, because the stub EventHandler has no ignoreCancelled. The isInstance match
        // also lets a handler for a superclass such as PlayerEvent receive its subclasses. Bukkit
        // does not accept such a handler, as that class has no handler list.
        for (Handler handler : handlers) {
            if (handler.method().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method().invoke(handler.listener(), event);
                } catch (ReflectiveOperationException e) {
                    // Bukkit logs the full stack trace; here only the cause and its first frame
                    // are printed.
                    Throwable cause = Objects.requireNonNullElse(e.getCause(), e);
                    print("! Could not pass " + name + " to " + loading.getName() + ": " + cause
                            + (cause.getStackTrace().length > 0 ? " at " + cause.getStackTrace()[0] : ""));
                }
            }
        }
        boolean cancelled = event instanceof Cancellable && ((Cancellable) event).isCancelled();
        print("> " + name + (cancelled ? " cancelled" : " done"));
        return cancelled;
    }

    public int broadcast(String message) {
        players.values().forEach(player -> player.sendMessage(message));
        sendMessage(message);
        return players.size();
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only public methods, inherited ones included, are scanned; Bukkit also takes the
        // listener's own non-public handler methods.
        for (Method method : listener.getClass().getMethods()) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(handler.priority(), listener, method));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public boolean isPluginEnabled(String name) {
        // ProtocolLib counts as enabled by name alone unless --no-protocollib is given; Bukkit
        // would need that plugin loaded and enabled.
        return enabled.contains(name);
    }

    public HelpTopic getHelpTopic(String topicName) {
        String name = topicName.toLowerCase().replaceFirst("^/", "");
        boolean known = topicName.startsWith("/") && (commands.containsKey(name) || SERVER_COMMANDS.contains(name));
        return known ? new HelpTopic() { } : null;
    }

    public PluginManager getPluginManager() {
        return this;
    }

    public World getWorld(String name) {
        return world.getName().equals(name) ? world : null;
    }

    public int getMaxPlayers() {
        return maxPlayers;
    }

    public void sendMessage(String message) {
        print("[console] " + message);
    }

    public boolean hasPermission(String name) {
        return true;
    }
}
