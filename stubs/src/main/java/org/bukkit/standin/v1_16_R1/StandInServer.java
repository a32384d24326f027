package org.bukkit.standin.v1_16_R1;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/**
 * Stand-in for the game server, not the server itself. Its package names the server version
 * (v1_16_R1) that the build-system parts read. It loads plug-in jars or class folders, enables
 * them, and is driven by typed lines:
 * <pre>
 * join NAME | op NAME | perm NAME NODE | give NAME MATERIAL
 * NAME /COMMAND ARGS...   (a player runs a command)
 * /COMMAND ARGS...        (the console runs one)
 * chat NAME TEXT...       (prints the line that reaches chat)
 * break NAME MATERIAL | place NAME MATERIAL
 * stop
 * </pre>
 * Every message is printed behind whoever got it: [NAME], [console], a plug-in's log behind its
 * name; what the server itself reports stands behind [server].
 */
public class StandInServer implements Server {

    private final PrintStream out;
    private final PluginManager pluginManager;
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final ConsoleCommandSender console = new ConsoleCommandSender() {
        @Override
        public void sendMessage(String message) {
            out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String node) {
            return true;
        }
    };

    public StandInServer(PrintStream out) {
        this.out = out;
        this.pluginManager = new PluginManager(out);
        Bukkit.setServer(this);
    }

    public static void main(String[] args) throws Exception {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        System.setOut(out);
        StandInServer server = new StandInServer(out);
        for (String file : args) {
            server.load(new File(file));
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null && server.line(line)) {
            // each line is handled by line()
        }
        server.stop();
    }

    /**
     * Loads a plug-in jar or class folder: reads its plugin.yml, creates its main class and
     * enables it.
     */
    public JavaPlugin load(File file) throws Exception {
        // Each plug-in's loader sees only its own jar and the server's classes, while the server
        // also lets a plug-in load classes from the plug-ins it depends on.
        URLClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        URL yml = loader.findResource("plugin.yml");
        if (yml == null) {
            throw new IllegalArgumentException(file + " holds no plugin.yml");
        }
        PluginDescriptionFile description;
        try (InputStream in = yml.openStream()) {
            description = new PluginDescriptionFile(in);
        }
        JavaPlugin plugin = (JavaPlugin) loader.loadClass(description.getMain()).getDeclaredConstructor().newInstance();
        plugin.init(description, loader, logger(description.getName()));
        plugins.add(plugin);
        // Enabled as soon as it loads, in the order given, while the server first loads every
        // plug-in and calls onLoad, then enables them sorted by their dependencies.
        pluginManager.enablePlugin(plugin);
        return plugin;
    }

    /**
     * Handles one typed line; false when the line is stop.
     */
    public boolean line(String line) {
        String[] words = line.trim().split("\\s+");
        try {
            switch (words[0]) {
                case "stop":
                    return false;
                case "":
                    break;
                case "join":
                    Player player = players.computeIfAbsent(words[1], name -> new Player(name, out));
                    out.println("[server] " + player.getName() + " joined");
                    pluginManager.callEvent(new PlayerJoinEvent(player));
                    break;
                case "op":
                    player(words[1]).setOp(true);
                    break;
                case "perm":
                    player(words[1]).addPermission(words[2]);
                    break;
                case "give":
                    player(words[1]).getInventory().addItem(Material.valueOf(words[2]));
                    break;
                case "chat":
                    AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player(words[1]), line.trim().split("\\s+", 3)[2]);
                    // Called on the thread reading lines, while the server fires this event off
                    // its main thread; this event offers no cancelling, so the line always reaches
                    // chat.
                    pluginManager.callEvent(chat);
                    out.println("[chat] <" + chat.getPlayer().getDisplayName() + "> " + chat.getMessage());
                    break;
                case "break":
                    Material broken = Material.valueOf(words[2]);
                    block(new BlockBreakEvent(() -> broken, player(words[1])), "breaks");
                    break;
                case "place":
                    Material placed = Material.valueOf(words[2]);
                    block(new BlockPlaceEvent(() -> placed, player(words[1])), "places");
                    break;
                default:
                    if (words[0].startsWith("/")) {
                        command(console, words);
                    } else if (words.length > 1 && words[1].startsWith("/")) {
                        command(player(words[0]), Arrays.copyOfRange(words, 1, words.length));
                    } else {
                        out.println("[server] Unknown line: " + line);
                    }
            }
        } catch (RuntimeException e) {
            out.println("[server] " + e);
        }
        return true;
    }

    /**
     * Waits for the plug-ins' tasks, then disables the plug-ins, the last loaded first.
     */
    public void stop() {
        scheduler.awaitTasks();
        for (int i = plugins.size() - 1; i >= 0; i--) {
            pluginManager.disablePlugin(plugins.get(i));
        }
        out.println("[server] stopped");
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public Player getPlayer(String name) {
        return players.get(name);
    }

    private Player player(String name) {
        Player player = players.get(name);
        if (player == null) {
            throw new IllegalArgumentException(name + " is not online");
        }
        return player;
    }

    private void command(CommandSender sender, String[] words) {
        String label = words[0].substring(1);
        for (JavaPlugin plugin : plugins) {
            PluginCommand command = plugin.getCommand(label.toLowerCase());
            if (command != null && pluginManager.isPluginEnabled(plugin)) {
                command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command: /" + label);
    }

    private void block(BlockEvent event, String action) {
        pluginManager.callEvent(event);
        out.println("[server] " + event.getPlayer().getName() + " " + action + " " + event.getBlock().getType()
                + (event.isCancelled() ? ": cancelled" : ": done"));
    }

    /**
     * A plug-in's log, printed behind its name.
     */
    private Logger logger(String name) {
        Logger logger = Logger.getAnonymousLogger();
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                out.println("[" + name + "] " + record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        return logger;
    }
}
