/*
 * Builds a paged 54-slot chest menu of heads for the other online players and handles clicks in
 * it. execute resets the viewer's page to zero and calls createGUI. createGUI fills slots 9 to 44
 * with up to 36 heads, records which player sits in each slot, marks the last page and stores the
 * finished inventory. onClick then compares each click against that stored inventory. Per-viewer
 * state sits in static maps keyed by UUID, so every instance shares it, and createGUI must run
 * before onClick can map a head slot to a player.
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

public class Trade extends Command implements Listener {

    /**
     * Per viewer, the players on the current page, indexed by slot minus 9; entries after the last
     * head stay null.
     */
    private static Map<UUID, Player[]> onlinePlayerList = new HashMap<>();
    /**
     * The menu last built for each viewer, which onClick uses to recognise clicks in it.
     */
    private static Map<UUID, Inventory> inv = new HashMap<>();

    /**
     * Zero-based page per viewer; createGUI reads it for the title, so it must be set before each
     * call.
     */
    private static Map<UUID, Integer> page = new HashMap<>();
    /**
     * Present only when the current page held fewer than 36 heads; it then holds that page's index
     * as the last one.
     */
    private static Map<UUID, Integer> maxPage = new HashMap<>();

    /**
     * Gray-pane slots: the top row apart from 7 and 8, and the bottom row apart from 48 and 50.
     */
    private static int[] invFilter = {0, 1, 2, 3, 4, 5, 6, 45, 46, 47, 49, 51, 52, 52, 53};

    public Trade(ReleaseCommand main) {
        super(main, "tradegui");
    }

    @Override
    public void execute(Player player, String[] args) {

        // Each time the command runs, the viewer starts again at page 0, set before createGUI
        // reads it.
        page.put(player.getUniqueId(), 0);
        createGUI(player, 0);
        player.openInventory(inv.get(player.getUniqueId()));

    }

    @EventHandler
    public void onClick(InventoryClickEvent e) {
        Player player = ((Player) e.getWhoClicked());
        if(!e.getInventory().equals(inv.get(player.getUniqueId()))){
            return;
        }
        // Only items with a display name are handled; the gray panes carry a single-space name, so
        // clicks on them are cancelled too.
        if(e.getCurrentItem() == null){
            return;
        }
        if(e.getCurrentItem().getItemMeta() == null){
            return;
        }
        if(e.getCurrentItem().getItemMeta().getDisplayName() == null)
            return;

        // Cancelling stops items from being moved out of the menu.
        e.setCancelled(true);

        if(e.getRawSlot() == 7){
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_HARP, 100, 0);
            // When this config flag is true the back button runs the configured command, otherwise
            // rsgui.
            if (main.getConfig().getBoolean("Trade_Gui_Back_Change")){
                player.performCommand(main.getConfig().getString("Trade_Gui_Back_Command"));
                return;
            }
            player.performCommand("rsgui");

        } else if(e.getRawSlot() == 8) {
            player.playSound(player.getLocation(), Sound.BLOCK_CHEST_CLOSE, 100, 0);
            player.closeInventory();
        } else if(e.getRawSlot() >= 9 && e.getRawSlot() <= 44){

            // Slot 9 maps to index 0 and slot 44 to index 35, the same positions createGUI used
            // when placing heads.
            Player target = onlinePlayerList.get(player.getUniqueId())[e.getRawSlot()-9];
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
            // The clicker runs the configured command, with %player% replaced by the name of the
            // head's player.
            player.performCommand(main.getConfig().getString("Trade_OnlinePlayer_Command").replace("%player%", target.getName()));
            player.closeInventory();

        } else if(e.getRawSlot() == 48){
            int count = page.get(player.getUniqueId());
            // On page 0 the previous button rebuilds and reopens the first page, without a sound
            // or a page change.
            if(count == 0){
                createGUI(player, 0);
                player.openInventory(inv.get(player.getUniqueId()));
                return;
            }
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
            page.put(player.getUniqueId(), count-1);
            // The offset counts skipped players: moving from page 2 to page 1 gives offset 36.
            createGUI(player, (count-1)*36);
            player.openInventory(inv.get(player.getUniqueId()));

        } else if(e.getRawSlot() == 50){
            // With no recorded bound, because the page was full, next still advances, possibly
            // onto an empty page.
            if(maxPage.get(player.getUniqueId()) != null && page.get(player.getUniqueId()) >= maxPage.get(player.getUniqueId())){
                return;
            }
            player.playSound(player.getLocation(), Sound.BLOCK_NOTE_BLOCK_BELL, 100, 0);
            int count = page.get(player.getUniqueId());
            page.put(player.getUniqueId(), count+1);
            // Moving from page 0 to page 1 gives offset 36, so the 37th other player fills slot 9.
            createGUI(player, (count+1)*36);
            player.openInventory(inv.get(player.getUniqueId()));
        }
    }

    public void createGUI(Player player, int offset){
        // The title shows the page one-based, so page 0 displays as 1.
        String pageShow = String.valueOf((page.get(player.getUniqueId()) + 1));
        Inventory playerInv = Bukkit.createInventory(null, 54, main.getConfig().getString("Trade_Gui_Title").replace("%page%", pageShow));

        // The number of heads placed stays below the online count, because the viewer is always
        // left out.
        Player[] online = new Player[Bukkit.getOnlinePlayers().size()];

        int slots = 9;
        int skipped = 0;

        for(Player onlineP : Bukkit.getOnlinePlayers()){
            // The viewer never gets a head of their own, and is not counted in the page offset.
            if(onlineP.getName().equalsIgnoreCase(player.getName())){
                continue;
            }
            // Skips the first offset other players in iteration order before placing any heads,
            // so page n starts at entry n*36 of them.
            if(skipped < offset){
                skipped += 1;
                continue;
            }
            // Slot 45 begins the bottom row, so filling stops after 36 heads.
            if(slots == 45)
                break;
            ItemStack itemStack = new ItemStack(Material.PLAYER_HEAD, 1, (short) 3);
            SkullMeta itemMeta = (SkullMeta) itemStack.getItemMeta();
            itemMeta.setOwningPlayer(onlineP);
            itemMeta.setDisplayName(Utils.color(main.getConfig().getString("Trade_OnlinePlayer_Name").replace("%name%", onlineP.getName())));

            ArrayList<String> lore = new ArrayList<>();
            for(String key : main.getConfig().getStringList("Trade_OnlinePlayer_Lore")){
                lore.add(Utils.color(key));
            }
            itemMeta.setLore(lore);
            itemStack.setItemMeta(itemMeta);
            // The player is stored at the same index onClick computes from the slot.
            online[slots-9] = onlineP;
            playerInv.setItem(slots, itemStack);
            slots += 1;
        }
        // This replaces the previous page's mapping for the viewer.
        onlinePlayerList.put(player.getUniqueId(), online);

        // Fewer than 36 heads means this page did not fill, so it is recorded as the last page;
        // slot 50 then refuses to go further. A full page drops a bound left from fewer players.
        if (slots < 45)
            maxPage.put(player.getUniqueId(), page.get(player.getUniqueId()));
        else
            maxPage.remove(player.getUniqueId());

        ItemStack filter = new ItemStack(Material.GRAY_STAINED_GLASS_PANE);
        ItemMeta filterMeta = filter.getItemMeta();
        filterMeta.setDisplayName(" ");
        filter.setItemMeta(filterMeta);
        for(int i = 0; i < invFilter.length; i++)
            playerInv.setItem(invFilter[i], filter);

        ItemStack back = new ItemStack(Material.ORANGE_STAINED_GLASS_PANE);
        ItemMeta backMeta = back.getItemMeta();
        backMeta.setDisplayName(Utils.color(main.getConfig().getString("Trade_Gui_Back")));
        back.setItemMeta(backMeta);
        playerInv.setItem(7, back);

        ItemStack close = new ItemStack(Material.RED_STAINED_GLASS_PANE);
        ItemMeta closeMeta = close.getItemMeta();
        closeMeta.setDisplayName(Utils.color(main.getConfig().getString("Trade_Gui_Close")));
        close.setItemMeta(closeMeta);
        playerInv.setItem(8, close);

        ItemStack nextPage = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta nextPageMeta = nextPage.getItemMeta();
        nextPageMeta.setDisplayName(Utils.color(main.getConfig().getString("Trade_Gui_Next")));
        nextPage.setItemMeta(nextPageMeta);
        // Slots 48 and 50 must match the previous and next branches in onClick.
        playerInv.setItem(50, nextPage);

        ItemStack previousPage = new ItemStack(Material.YELLOW_STAINED_GLASS_PANE);
        ItemMeta previousPageMeta = previousPage.getItemMeta();
        previousPageMeta.setDisplayName(Utils.color(main.getConfig().getString("Trade_Gui_Previous")));
        previousPage.setItemMeta(previousPageMeta);
        playerInv.setItem(48, previousPage);

        // The inventory is stored only once it is complete, so the openInventory calls and onClick
        // see the finished menu.
        inv.put(player.getUniqueId(), playerInv);
    }

}
