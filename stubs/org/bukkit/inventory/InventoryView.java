// Stand-in for the Minecraft server's Bukkit API (see README): only the members this plug-in and the stand-in server use.
package org.bukkit.inventory;

/**
 * A menu above the player's own inventory. Raw slots count on from the menu's last slot through
 * the own inventory's storage rows (its slots 9 to 35), then its hotbar (slots 0 to 8).
 */
public abstract class InventoryView {
    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public int convertSlot(int rawSlot) {
        int size = getTopInventory().getSize();
        return rawSlot < size ? rawSlot : (rawSlot - size + 9) % 36;
    }

    public ItemStack getItem(int rawSlot) {
        Inventory clicked = rawSlot < getTopInventory().getSize() ? getTopInventory() : getBottomInventory();
        return clicked.getItem(convertSlot(rawSlot));
    }
}
