// Stand-in for the Minecraft server's Bukkit API (see README): only the members this plug-in and the stand-in server use.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private Server server;
    private File dataFolder;
    private Logger logger;
    private FileConfiguration config;

    /**
     * Done by the server before enabling: the plug-in's name, its folder and its plugin.yml
     * commands.
     */
    public void init(Server server, String name, File dataFolder, Iterable<String> commandNames) {
        this.server = server;
        this.dataFolder = dataFolder;
        for (String command : commandNames) {
            commands.put(command, new PluginCommand());
        }
        logger = new Logger(name, null) {
            @Override
            public void log(LogRecord record) {
                // Plain standard output, which the tests capture; Bukkit logs through the server's
                // logger.
                System.out.println("[" + name + "] " + record.getMessage());
            }
        };
    }

    @Override
    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }

    public Logger getLogger() {
        return logger;
    }

    public Server getServer() {
        return server;
    }

    public PluginCommand getCommand(String name) {
        return commands.get(name);
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    /**
     * Reads config.yml from the data folder, with the jar's config.yml as its defaults.
     */
    public void reloadConfig() {
        config = new FileConfiguration() { };
        FileConfiguration defaults = new FileConfiguration() { };
        try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
            defaults.load(new InputStreamReader(jar, StandardCharsets.UTF_8));
            File file = new File(dataFolder, "config.yml");
            if (file.exists()) {
                try (Reader reader = Files.newBufferedReader(file.toPath())) {
                    // Invalid YAML throws out of here; Bukkit logs it and keeps an empty
                    // configuration.
                    config.load(reader);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        config.setDefaults(defaults);
    }

    /**
     * Writes the jar's config.yml into the data folder, unless a config.yml is there already.
     */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        dataFolder.mkdirs();
        try (InputStream jar = getClass().getResourceAsStream("/config.yml")) {
            Files.copy(jar, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
