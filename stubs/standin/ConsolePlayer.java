// Part of the stand-in for the Minecraft server and its Bukkit API (see README).
package standin;

import java.nio.charset.StandardCharsets;
import java.util.Objects;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

/**
 * A player typed for at the console: what the player would see and hear is printed.
 */
public class ConsolePlayer implements Player {
    private final Console server;
    private final String name;
    private final Location location = new Location();
    boolean op;
    InventoryView view;
    final Menu inventory;

    public ConsolePlayer(Console server, String name) {
        this.server = server;
        this.name = name;
        inventory = new Menu(36, name);
    }

    private void show(String text) {
        System.out.println("[" + name + "] " + text);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUniqueId() {
        // Always the offline-mode UUID derived from the name; an online-mode server gives the
        // account's own UUID instead.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public void sendMessage(String message) {
        show(message);
    }

    /**
     * An op has every permission; any other player none.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public Location getLocation() {
        return location;
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        // Location, volume and pitch are ignored here; only the sound's name is printed.
        show("hears " + sound);
    }

    @Override
    public boolean performCommand(String command) {
        show("performs /" + command);
        return server.dispatch(this, command);
    }

    @Override
    public InventoryView openInventory(Inventory inventory) {
        Objects.requireNonNull(inventory, "inventory");
        show("opens " + inventory);
        return view = new InventoryView() {
            @Override
            public Inventory getTopInventory() {
                return inventory;
            }

            @Override
            public Inventory getBottomInventory() {
                return ConsolePlayer.this.inventory;
            }
        };
    }

    @Override
    public void closeInventory() {
        view = null;
        show("closes the menu");
    }
}
