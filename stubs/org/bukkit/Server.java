// Stand-in for the Minecraft server's Bukkit API (see README): only the members this plug-in and the stand-in server use.
package org.bukkit;

import java.util.Collection;

import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public interface Server {
    PluginManager getPluginManager();

    Collection<? extends Player> getOnlinePlayers();
}
