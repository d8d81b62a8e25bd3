/*
 * Builds and handles a three-row menu that sends players on to the teleport-request and trade
 * menus. execute rebuilds the player's menu from the current config each time and stores it in a
 * static per-player map before opening it; onClick recognises that menu by comparing the clicked
 * inventory with the stored one, cancels clicks on named items so they can't be taken, and routes
 * slots 12, 14 and 8 to the tpagui command, the tradegui command and closing. The main field read
 * throughout comes from the superclass, which is given the plugin and the name rsgui.
 */
package me.almevex.releasecommand.commands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import me.almevex.releasecommand.ReleaseCommand;
import me.almevex.releasecommand.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MainGUI extends Command implements Listener {
    /**
     * Keyed by player UUID and static, so every MainGUI instance reads and writes the same
     * entries; each execute replaces the player's entry, so only the latest menu matches in
     * onClick.
     */
    private static Map<UUID, Inventory> inv = new HashMap<>();
    /**
     * Gray filler slots: top row 0 to 7 and bottom row 18 to 26, leaving 8 for close and the
     * middle row 9 to 17 for the two icons at 12 and 14.
     */
    private static int[] invFilter = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 18, 19, 20, 21, 22, 23, 24, 25, 26};

    public MainGUI(ReleaseCommand main) {
        super(main, "rsgui");
    }

    @Override
    public void execute(Player player, String[] args) {
        // createGUI stores the new inventory first; if it returns early on a missing texture
        // value, the menu opens with the icons built before that.
        createGUI(player);
        player.openInventory(inv.get(player.getUniqueId()));
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        // Equality against the stored inventory is what limits this handler to this menu; clicks
        // in any other inventory pass untouched.
        if (!e.getInventory().equals(inv.get(player.getUniqueId()))) {
            return;
        }

        if (e.getCurrentItem() == null) {
            return;
        }
        ItemMeta currentMeta = e.getCurrentItem().getItemMeta();
        // A click on an empty slot gives no meta, and such a click is left uncancelled.
        if (currentMeta == null) {
            return;
        }
        if (currentMeta.getDisplayName() == null) {
            return;
        }
        // Every named item, including the filler panes whose name is a single space, is locked in
        // place; filler slots match no branch below, so clicking them does nothing.
        e.setCancelled(true);

        // Raw slots past 26 are in the player's own inventory, so clicks there match no button.
        if (e.getRawSlot() == 12) {
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
            // The command is run as the player, so the other menu opens through its own command
            // handling and permissions.
            player.performCommand("tpagui");
            return;
        }
        if (e.getRawSlot() == 14) {
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
            player.performCommand("tradegui");
            return;
        }
        if (e.getRawSlot() == 8) {
            player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 100, 0);
            player.closeInventory();
            return;
        }
    }

    public void createGUI(Player player) {
        // 27 slots make three rows; the title is read from config on every build, so a reload
        // takes effect the next time the menu is opened.
        Inventory playerInv = Bukkit.createInventory(null, 27,
                main.getConfig().getString("Main_Gui_Title"));
        inv.put(player.getUniqueId(), playerInv);

        ItemStack filter = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta filterMeta = filter.getItemMeta();
        filterMeta.setDisplayName(" ");
        filter.setItemMeta(filterMeta);
        for (int i = 0; i < invFilter.length; i++) {
            playerInv.setItem(invFilter[i], filter);
        }

        // The texture key must be set; it is compared ignoring case, so any spelling of
        // PLAYER_HEAD picks the custom head built from texture_value, and any other value is
        // looked up as a material name.
        if (main.getConfig().getString("Main_Gui_Tpa.texture").equalsIgnoreCase("PLAYER_HEAD")) {
            if (main.getConfig().getString("Main_Gui_Tpa.texture_value") == null) {
                Utils.log(main.getConfig().getString("Main_Gui_Cant_Find_Texture_Value"));
                // Returning here skips the trade icon and the close button.
                return;
            }
            String texture = main.getConfig().getString("Main_Gui_Tpa.texture_value");

            ItemStack tpa = Utils.createHeadByTextures(texture);
            ItemMeta tpaMeta = tpa.getItemMeta();
            tpaMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            tpaMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            tpaMeta.addItemFlags(ItemFlag.HIDE_DYE);
            tpaMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
            tpaMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
            tpaMeta.setDisplayName(Utils.color(main.getConfig().getString("Main_Gui_Tpa.name")));
            ArrayList<String> lore = new ArrayList<String>();
            // Each lore line is colour-translated on its own, keeping the order of the config
            // list.
            for (String key : main.getConfig().getStringList("Main_Gui_Tpa.lore")) {
                lore.add(Utils.color(key));
            }
            tpaMeta.setLore(lore);
            tpa.setItemMeta(tpaMeta);
            playerInv.setItem(12, tpa);
        } else {
            // matchMaterial takes a material name such as GRAY_WOOL and yields null for a name it
            // does not recognise.
            ItemStack tpa = new ItemStack(Material.matchMaterial(main.getConfig().getString("Main_Gui_Tpa.texture")));
            ItemMeta tpaMeta = tpa.getItemMeta();
            tpaMeta.setDisplayName(Utils.color(main.getConfig().getString("Main_Gui_Tpa.name")));
            ArrayList<String> lore = new ArrayList<String>();
            for (String key : main.getConfig().getStringList("Main_Gui_Tpa.lore")) {
                lore.add(Utils.color(key));
            }
            tpaMeta.setLore(lore);
            tpa.setItemMeta(tpaMeta);
            playerInv.setItem(12, tpa);
        }

        if (main.getConfig().getString("Main_Gui_Trade.texture").equalsIgnoreCase("PLAYER_HEAD")) {
            if (main.getConfig().getString("Main_Gui_Trade.texture_value") == null) {
                Utils.log(main.getConfig().getString("Main_Gui_Cant_Find_Texture_Value"));
                return;
            }
            String texture = main.getConfig().getString("Main_Gui_Trade.texture_value");

            ItemStack trade = Utils.createHeadByTextures(texture);
            ItemMeta tradeMeta = trade.getItemMeta();
            tradeMeta.setDisplayName(Utils.color(main.getConfig().getString("Main_Gui_Trade.name")));
            ArrayList<String> lore = new ArrayList<String>();
            for (String key : main.getConfig().getStringList("Main_Gui_Trade.lore")) {
                lore.add(Utils.color(key));
            }
            tradeMeta.setLore(lore);
            trade.setItemMeta(tradeMeta);
            playerInv.setItem(14, trade);
        } else {
            ItemStack trade = new ItemStack(Material.matchMaterial(main.getConfig().getString("Main_Gui_Trade.texture")));
            ItemMeta tradeMeta = trade.getItemMeta();
            tradeMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
            tradeMeta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
            tradeMeta.addItemFlags(ItemFlag.HIDE_DYE);
            tradeMeta.addItemFlags(ItemFlag.HIDE_PLACED_ON);
            tradeMeta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
            tradeMeta.setDisplayName(Utils.color(main.getConfig().getString("Main_Gui_Trade.name")));
            ArrayList<String> lore = new ArrayList<String>();
            for (String key : main.getConfig().getStringList("Main_Gui_Trade.lore")) {
                lore.add(Utils.color(key));
            }
            tradeMeta.setLore(lore);
            trade.setItemMeta(tradeMeta);
            playerInv.setItem(14, trade);
        }

        // Close sits at slot 8, the one top-row slot left out of invFilter.
        ItemStack close = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta closeMeta = close.getItemMeta();
        closeMeta.setDisplayName(Utils.color(main.getConfig().getString("Main_Gui_Close")));
        close.setItemMeta(closeMeta);
        playerInv.setItem(8, close);
    }

}
