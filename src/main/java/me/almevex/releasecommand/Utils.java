/*
 * Shared helpers for the plug-in: logging through the plug-in's logger, turning '&' colour codes
 * into section-sign codes before messaging a player, and building player-head items whose skin
 * comes from a base64 texture value.
 */
package me.almevex.releasecommand;

import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

public class Utils {
    /**
     * The skin URL inside a decoded texture value: {"textures":{"SKIN":{"url":"..."}}}.
     */
    private static final Pattern SKIN_URL = Pattern.compile("\"SKIN\"\\s*:\\s*\\{[^}]*\"url\"\\s*:\\s*\"([^\"]+)\"");

    public static void log(String message) {
        ReleaseCommand.getPluginLogger().info(message);
    }

    public static String color(String text) {
        // Example: "&aHi" becomes "§aHi"; an '&' not followed by a colour or format code is left
        // as it is.
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    public static void msgPlayer(Player player, String message) {
        player.sendMessage(color(message));
    }

    /**
     * A player head wearing the skin of a base64 texture value, as found in head databases.
     */
    public static ItemStack createHeadByTextures(String value) {
        ItemStack head = new ItemStack(Material.PLAYER_HEAD);
        SkullMeta meta = (SkullMeta) head.getItemMeta();
        // The profile id is a name-based UUID of the texture value, so the same value always gives
        // the same id.
        PlayerProfile profile = Bukkit.createPlayerProfile(UUID.nameUUIDFromBytes(value.getBytes(StandardCharsets.UTF_8)));
        // The value must be valid base64, or decode throws IllegalArgumentException, which this
        // method does not catch.
        Matcher url = SKIN_URL.matcher(new String(Base64.getDecoder().decode(value), StandardCharsets.UTF_8));
        // Without a SKIN url the head still gets the profile, only with no skin set.
        if (url.find()) {
            try {
                profile.getTextures().setSkin(new URL(url.group(1)));
            } catch (MalformedURLException e) {
                log("Bad skin URL in texture_value: " + url.group(1));
            }
        }
        meta.setOwnerProfile(profile);
        head.setItemMeta(meta);
        return head;
    }
}
