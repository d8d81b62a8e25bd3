/*
 * Handles rsreload: a sender with releasecommand.admin reloads config.yml from disk, and
 * Reload_Msg is read from the freshly loaded config, logged, and also sent in chat with an [RS]
 * prefix when the sender is a player.
 */
package me.almevex.releasecommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Reload implements CommandExecutor {
    private ReleaseCommand main;

    public Reload(ReleaseCommand main) {
        this.main = main;
    }


    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        // Senders without the permission get no reply at all.
        if (sender.hasPermission("releasecommand.admin")){
            main.reloadConfig();
            Utils.log(main.getConfig().getString("Reload_Msg"));
            if(sender instanceof Player){
                Player player = (Player) sender;
                Utils.msgPlayer(player,"&7[&aRS&7] &a" + main.getConfig().getString("Reload_Msg"));
            }
        }

        // Always true, so no usage text is shown, even when permission is missing.
        return true;
    }
}
