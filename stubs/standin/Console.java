// Part of the stand-in for the Minecraft server and its Bukkit API (see README).
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * The server: it loads the plug-in of the plugin.yml on the class path, enables it, and reads
 * lines that stand for what players and the console type. At the end of input it disables it.
 */
public class Console implements Server, PluginManager {
    private static final String LINES = "Lines: join NAME | op NAME | NAME <command> | NAME click SLOT | NAME give SLOT MATERIAL | console <command>";

    private final Map<String, ConsolePlayer> players = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final JavaPlugin plugin;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            System.out.println("[console] " + message);
        }

        @Override
        public boolean hasPermission(String permission) {
            return true;
        }
    };

    public static void main(String[] args) throws Exception {
        System.out.println(LINES);
        new Console(new File("plugins")).run(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Loads and enables the plug-in, with its data folder in pluginsFolder.
     */
    public Console(File pluginsFolder) throws ReflectiveOperationException {
        Bukkit.setServer(this);
        Map<String, Object> description = new Yaml().load(Console.class.getResourceAsStream("/plugin.yml"));
        String name = (String) description.get("name");
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, name, new File(pluginsFolder, name), ((Map<String, ?>) description.get("commands")).keySet());
        plugin.onEnable();
    }

    public void run(BufferedReader in) throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" +", 2);
            ConsolePlayer player = players.get(words[0]);
            if (words.length < 2) {
                System.out.println(LINES);
            } else if (words[0].equals("join")) {
                players.put(words[1], new ConsolePlayer(this, words[1]));
            } else if (words[0].equals("op") && players.containsKey(words[1])) {
                players.get(words[1]).op = true;
            } else if (words[0].equals("console")) {
                dispatch(console, words[1]);
            } else if (player != null && words[1].matches("click \\d+")) {
                click(player, Integer.parseInt(words[1].substring(6)));
            } else if (player != null && words[1].matches("give \\d+ \\w+")) {
                String[] give = words[1].split(" ");
                try {
                    player.inventory.setItem(Integer.parseInt(give[1]), new ItemStack(Material.matchMaterial(give[2])));
                } catch (RuntimeException e) {
                    System.out.println("No slot " + give[1] + " (0 to 35) or no material " + give[2] + " here");
                }
            } else if (player != null) {
                player.performCommand(words[1].replaceFirst("^/", ""));
            } else {
                System.out.println(LINES + " (NAME must have joined)");
            }
        }
        plugin.onDisable();
    }

    private void click(ConsolePlayer player, int slot) {
        if (player.view == null) {
            System.out.println(player.getName() + " has no menu open");
            return;
        }
        InventoryClickEvent event = new InventoryClickEvent(player, player.view, slot);
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                // Only public methods are scanned here, whereas Bukkit also registers a listener's
                // non-public @EventHandler methods.
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        System.out.println("[server] Could not pass the click to " + listener.getClass().getName());
                        e.getCause().printStackTrace(System.out);
                    }
                }
            }
        }
        if (event.isCancelled()) {
            System.out.println("[" + player.getName() + "] the click on slot " + slot + " is cancelled");
        }
    }

    /**
     * Runs a command line for a sender through the executor of that plugin.yml command; false
     * when there is no such command.
     */
    public boolean dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split(" +");
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
                sender.sendMessage("/" + words[0]);
            }
        } catch (RuntimeException e) {
            System.out.println("[server] Unhandled exception executing command '" + commandLine + "'");
            e.printStackTrace(System.out);
            sender.sendMessage("An internal error occurred while attempting to perform this command");
        }
        return true;
    }

    @Override
    public PluginManager getPluginManager() {
        return this;
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return players.values();
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        // The plugin argument is ignored here; Bukkit ties the listener's registration to that
        // plug-in.
        listeners.add(listener);
    }
}
