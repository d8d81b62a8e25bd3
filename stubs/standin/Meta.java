// Part of the stand-in for the Minecraft server and its Bukkit API (see README).
package standin;

import java.util.List;

import org.bukkit.OfflinePlayer;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.profile.PlayerProfile;

/**
 * The meta of every item; only heads use the owner and the profile.
 */
public class Meta implements SkullMeta {
    private String displayName;
    private List<String> lore;
    private OfflinePlayer owner;
    private PlayerProfile profile;

    /**
     * Empty when no name is set.
     */
    @Override
    public String getDisplayName() {
        return displayName == null ? "" : displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public List<String> getLore() {
        // Returns the stored list itself; Bukkit hands back a copy.
        return lore;
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore;
    }

    /**
     * Flags only hide tooltip lines, which the console does not show.
     */
    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
    }

    @Override
    public OfflinePlayer getOwningPlayer() {
        return owner;
    }

    @Override
    public boolean setOwningPlayer(OfflinePlayer owner) {
        this.owner = owner;
        return true;
    }

    @Override
    public PlayerProfile getOwnerProfile() {
        return profile;
    }

    @Override
    public void setOwnerProfile(PlayerProfile profile) {
        this.profile = profile;
    }

    @Override
    public String toString() {
        return "'" + displayName + "'" + (lore == null ? "" : " lore " + lore)
                + (owner == null ? "" : " owner " + owner.getName())
                + (profile == null ? "" : " skin " + profile.getTextures().getSkin());
    }
}
