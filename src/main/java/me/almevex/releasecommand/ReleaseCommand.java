/*
 * Plugin entry point: on enable it saves the bundled default config if none exists, logs a startup
 * banner, registers the MainGUI, Tpa and Trade listeners, and binds the rsreload and rsinfo
 * executors; on disable it logs the banner again. The plugin logger is kept in a static field so
 * other classes can reach it through getPluginLogger without holding the plugin instance.
 */
package me.almevex.releasecommand;

import java.util.logging.Logger;

import me.almevex.releasecommand.commands.MainGUI;
import me.almevex.releasecommand.commands.Tpa;
import me.almevex.releasecommand.commands.Trade;

import org.bukkit.plugin.java.JavaPlugin;

public final class ReleaseCommand extends JavaPlugin {
    /**
     * Null until onEnable runs, so getPluginLogger returns null before then.
     */
    private static Logger logger;

    @Override
    public void onEnable() {
        //Obtain the plugin logger
        logger = this.getLogger();

        //config
        this.getConfig().options().copyDefaults();
        saveDefaultConfig();

        //init
        Utils.log("===============================");
        Utils.log("The plugin is created by ROWAN");
        Utils.log("  You can find me in Discord");
        Utils.log("===============================");
        Utils.log("Discord_ID: ROWAN#0001");

        //event
        getServer().getPluginManager().registerEvents(new MainGUI(this),this);
        getServer().getPluginManager().registerEvents(new Tpa(this),this);
        getServer().getPluginManager().registerEvents(new Trade(this),this);

        //commands
        this.getCommand("rsreload").setExecutor(new Reload(this));
        this.getCommand("rsinfo").setExecutor(new Info());

        //Start
        new MainGUI(this);
        new Tpa(this);
        new Trade(this);
    }

    @Override
    public void onDisable() {
        Utils.log("===============================");
        Utils.log("The plugin is created by ROWAN");
        Utils.log("  You can find me in Discord");
        Utils.log("===============================");
        Utils.log("Discord_ID: ROWAN#0001");
    }

    public static Logger getPluginLogger() {
        return logger;
    }
}
