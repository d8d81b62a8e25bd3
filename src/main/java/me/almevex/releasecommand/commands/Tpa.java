/*
 * Shows a paged menu of online players and runs a configured command on the one clicked. execute
 * resets the viewer's page to 0 and builds the first page; createGUI lays out up to 36 heads in
 * slots 9 to 44, records which player sits in each slot and whether this page is the last, and
 * stores the new inventory. onClick checks that the inventory is the viewer's stored one, then
 * routes the back, close, player-head, previous and next buttons, rebuilding the page where
 * needed. All per-player state lives in static maps keyed by UUID, shared by every instance.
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
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class Tpa extends Command implements Listener {
    /**
     * Players on the viewer's current page in slot order, index 0 being slot 9; the array is sized
     * to the full online count, so entries past the last head stay null.
     */
    private static Map<UUID, Player[]> onlinePlayerList = new HashMap<>();
    private static Map<UUID, Inventory> inv = new HashMap<>();
    /**
     * Zero-based page index per viewer; createGUI reads it, so execute or a button handler must
     * store it before each build.
     */
    private static Map<UUID, Integer> page = new HashMap<>();
    /**
     * Index of the last page, set only when a build shows fewer than 36 heads; no entry means next
     * is allowed.
     */
    private static Map<UUID, Integer> maxPage = new HashMap<>();
    /**
     * Filler slots around the buttons: back at 7, close at 8, previous at 48 and next at 50.
     */
    private static int[] invFilter = new int[]{0, 1, 2, 3, 4, 5, 6, 45, 46, 47, 49, 51, 52, 52, 53};

    public Tpa(ReleaseCommand main) {
        super(main, "tpagui");
    }

    @Override
    public void execute(Player player, String[] args) {
        // Opening through the command always restarts at the first page.
        page.put(player.getUniqueId(), 0);
        createGUI(player, 0);
        player.openInventory(inv.get(player.getUniqueId()));
    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player player = (Player) e.getWhoClicked();
        if (!e.getInventory().equals(inv.get(player.getUniqueId()))) {
            return;
        }

        if (e.getCurrentItem() == null) {
            return;
        }
        ItemMeta currentMeta = e.getCurrentItem().getItemMeta();
        if (currentMeta == null) {
            return;
        }
        if (currentMeta.getDisplayName() == null) {
            return;
        }
        e.setCancelled(true);
        // Back runs the configured command when Tpa_Gui_Back_Change is true, otherwise reopens the
        // main menu through rsgui.
        if (e.getRawSlot() == 7) {
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 100, 0);
            if (main.getConfig().getBoolean("Tpa_Gui_Back_Change")) {
                player.performCommand(main.getConfig().getString("Tpa_Gui_Back_Command"));
                return;
            } else {
                player.performCommand("rsgui");
                return;
            }
        }
        if (e.getRawSlot() == 8) {
            player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 100, 0);
            player.closeInventory();
            return;
        }
        if (e.getRawSlot() >= 9 && e.getRawSlot() <= 44) {
            // The slot maps straight onto the array filled in createGUI, e.g. raw slot 20 gives
            // index 11, the twelfth head on this page.
            Player target = onlinePlayerList.get(player.getUniqueId())[e.getRawSlot() - 9];
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
            // The template gets %player% replaced by the target's name before the viewer runs it.
            player.performCommand(main.getConfig().getString("Tpa_OnlinePlayer_Command").replace("%player%", target.getName()));
            player.closeInventory();
            return;
        }
        if (e.getRawSlot() == 48) {
            int count = page.get(player.getUniqueId());
            // On the first page previous has nothing to go back to, so it rebuilds page 0 without
            // a sound, which also refreshes the player list.
            if (count == 0) {
                createGUI(player, 0);
                player.openInventory(inv.get(player.getUniqueId()));
                return;
            } else {
                player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
                page.put(player.getUniqueId(), count - 1);
                // each page lists 36 players (slots 9 to 44)
                createGUI(player, (count - 1) * 36);
                player.openInventory(inv.get(player.getUniqueId()));
                return;
            }
        }
        if (e.getRawSlot() == 50) {
            // With no bound stored, as after a full page, next always advances; with one it stops
            // silently at the last page, e.g. maxPage 1 and page 1 return here.
            if (maxPage.get(player.getUniqueId()) != null) {
                if (page.get(player.getUniqueId()) >= maxPage.get(player.getUniqueId())) {
                    return;
                }
            }
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
            int count = page.get(player.getUniqueId());
            page.put(player.getUniqueId(), count + 1);
            // Page index and offset move together, e.g. going from page 0 to page 1 passes 36.
            createGUI(player, (count + 1) * 36);
            player.openInventory(inv.get(player.getUniqueId()));
            return;
        }

    }


    /**
     * offset is the count of other online players to skip, e.g. page 2 passes 72 and starts
     * with the 73rd of them in server order.
     */
    public void createGUI(Player player, int offset) {

        // Titles are one-based: index 0 shows %page% as 1.
        int pageCount = page.get(player.getUniqueId());
        pageCount++;
        String pageShow = String.valueOf(pageCount);

        Inventory playerInv = Bukkit.createInventory(null, 54,
                main.getConfig().getString("Tpa_Gui_Title").replace("%page%", pageShow));

        //setOnlinePlayerIcon
        Player[] online = new Player[Bukkit.getOnlinePlayers().size()];
        int slots = 9;
        int skipped = 0;
        //skip the players shown on earlier pages
        for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {

            // The viewer is never listed, nor counted among the skipped; names are compared
            // ignoring case.
            if (onlinePlayer.getName().equalsIgnoreCase(player.getName())) {
                continue;
            }
            if (skipped < offset) {
                skipped++;
                continue;
            }
            // Slot 45 starts the bottom button row, so a page holds at most 36 heads, in slots 9
            // to 44.
            if (slots == 45) {
                break;
            }
            ItemStack itemStack = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
            SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
            itemMeta.setOwningPlayer(onlinePlayer);
            itemMeta.setDisplayName(Utils.color(main.getConfig().getString("Tpa_OnlinePlayer_Name").replace("%name%"
                    , onlinePlayer.getName())));
            ArrayList<String> lore = new ArrayList<String>();
            for (String key : main.getConfig().getStringList("Tpa_OnlinePlayer_Lore")) {
                lore.add(Utils.color(key));
            }
            itemMeta.setLore(lore);
            itemStack.setItemMeta(itemMeta);
            // Recorded at the same index the click handler derives from the slot, keeping each
            // head and its target in step.
            online[slots - 9] = onlinePlayer;
            playerInv.setItem(slots, itemStack);
            slots++;
        }
        // Replaced on every build, so clicks always resolve against the page currently shown.
        onlinePlayerList.put(player.getUniqueId(), online);

        // Fewer than 36 heads means this page is the last, so its index becomes the upper bound
        // for next; a full page drops a bound left from when fewer players were online.
        if (slots < 45) {
            maxPage.put(player.getUniqueId(), page.get(player.getUniqueId()));
        } else {
            maxPage.remove(player.getUniqueId());
        }

        // Filler goes in after the heads; its slots lie outside 9 to 44, so no head is
        // overwritten.
        ItemStack filter = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta filterMeta = filter.getItemMeta();
        filterMeta.setDisplayName(" ");
        filter.setItemMeta(filterMeta);
        for (int i = 0; i < invFilter.length; i++) {
            playerInv.setItem(invFilter[i], filter);
        }

        //set back
        ItemStack back = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(Utils.color(main.getConfig().getString("Tpa_Gui_Back")));
        back.setItemMeta(backMeta);
        playerInv.setItem(7, back);

        //set close
        ItemStack close = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta closeMeta = close.getItemMeta();
        closeMeta.setDisplayName(Utils.color(main.getConfig().getString("Tpa_Gui_Close")));
        close.setItemMeta(closeMeta);
        playerInv.setItem(8, close);

        //set next page
        ItemStack nextPage = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta nextPageMeta = nextPage.getItemMeta();
        nextPageMeta.setDisplayName(Utils.color(main.getConfig().getString("Tpa_Gui_Next")));
        nextPage.setItemMeta(nextPageMeta);
        playerInv.setItem(50, nextPage);

        //set previous page
        ItemStack previousPage = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta previousPageMeta = previousPage.getItemMeta();
        previousPageMeta.setDisplayName(Utils.color(main.getConfig().getString("Tpa_Gui_Previous")));
        previousPage.setItemMeta(previousPageMeta);
        playerInv.setItem(48, previousPage);

        // Stored last, after every button is placed; execute and the page buttons open this entry
        // right after the call.
        inv.put(player.getUniqueId(), playerInv);
    }

}
