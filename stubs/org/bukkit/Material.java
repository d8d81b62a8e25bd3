// Stand-in for the Minecraft server's Bukkit API (see README): only the members this plug-in and the stand-in server use.
package org.bukkit;

public enum Material {
    EMERALD, ENDER_PEARL, PLAYER_HEAD,
    GRAY_STAINED_GLASS_PANE, ORANGE_STAINED_GLASS_PANE, RED_STAINED_GLASS_PANE, YELLOW_STAINED_GLASS_PANE;

    /**
     * The material of that name, in any case; null when there is none.
     */
    public static Material matchMaterial(String name) {
        for (Material material : values()) {
            // No 'minecraft:' prefix, unlike Bukkit.
            if (material.name().equalsIgnoreCase(name)) {
                return material;
            }
        }
        return null;
    }
}
