/*
 * Answers the rsinfo command with a framed credits banner: a player gets the &-coded lines through
 * Utils.msgPlayer, while the console and any other non-player sender get a plain version through
 * Utils.log.
 */
package me.almevex.releasecommand;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

public class Info implements CommandExecutor {
    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            Player player = (Player) sender;
            Utils.msgPlayer(player, "&7=================================");
            Utils.msgPlayer(player, "&7Discord_ID: &dROWAN#0001");
            Utils.msgPlayer(player, "&7This plugin is &awritten &7by &dRowan");
            Utils.msgPlayer(player, "&7=================================");
        } else {
            Utils.log("=================================");
            Utils.log("This plugin is written by Rowan");
            Utils.log("=================================");
        }
        // Returning true keeps Bukkit from echoing the command's usage text to the sender.
        return true;
    }

}
