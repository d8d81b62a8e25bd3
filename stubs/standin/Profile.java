// Part of the stand-in for the Minecraft server and its Bukkit API (see README).
package standin;

import java.net.URL;

import org.bukkit.profile.PlayerProfile;
import org.bukkit.profile.PlayerTextures;

/**
 * A game profile with its skin, as a head made from a texture value wears it.
 */
public class Profile implements PlayerProfile, PlayerTextures {
    private URL skin;

    @Override
    public PlayerTextures getTextures() {
        return this;
    }

    @Override
    public URL getSkin() {
        return skin;
    }

    @Override
    public void setSkin(URL skinUrl) {
        skin = skinUrl;
    }
}
