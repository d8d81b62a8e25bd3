// Stand-in for the Minecraft server's Bukkit API (see README): only the members this plug-in and the stand-in server use.
package org.bukkit;

public enum Sound {
    BLOCK_CHEST_CLOSE, BLOCK_NOTE_BLOCK_BELL, BLOCK_NOTE_BLOCK_HARP
}
