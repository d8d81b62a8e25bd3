/*
 * Base for the plug-in's player commands: constructing one registers it as the executor of the
 * plugin.yml command of that name, and onCommand passes player senders to execute.
 */
package me.almevex.releasecommand.commands;

import me.almevex.releasecommand.ReleaseCommand;

import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * A player command of plugin.yml: constructing it makes it that command's executor.
 */
public abstract class Command implements CommandExecutor {
    protected ReleaseCommand main;

    public Command(ReleaseCommand main, String name) {
        this.main = main;
        // The name must be declared in plugin.yml, since getCommand returns null otherwise.
        main.getCommand(name).setExecutor(this);
    }

    public abstract void execute(Player player, String[] args);

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull org.bukkit.command.Command command, @NotNull String label, @NotNull String[] args) {
        if (sender instanceof Player) {
            execute((Player) sender, args);
        }
        // Always true, so the usage text is never sent; senders that are not players are ignored
        // without a reply.
        return true;
    }
}
