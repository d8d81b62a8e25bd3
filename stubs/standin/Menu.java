// Part of the stand-in for the Minecraft server and its Bukkit API (see README).
package standin;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A chest menu: its title and its slots.
 */
public class Menu implements Inventory {
    private final String title;
    private final ItemStack[] items;

    public Menu(int size, String title) {
        this.title = title;
        // Any size is accepted; Bukkit rejects chest sizes not multiples of nine.
        items = new ItemStack[size];
    }

    @Override
    public int getSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int index) {
        return items[index];
    }

    @Override
    public void setItem(int index, ItemStack item) {
        items[index] = item;
    }

    /**
     * The title, then a line for each filled slot.
     */
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("menu '" + title + "' of " + items.length + " slots");
        for (int i = 0; i < items.length; i++) {
            if (items[i] != null) {
                text.append("\n  slot ").append(i).append(": ").append(items[i].getType()).append(' ').append(items[i].getItemMeta());
            }
        }
        return text.toString();
    }
}
