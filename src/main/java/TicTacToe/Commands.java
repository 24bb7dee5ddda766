/*
 * Handles the /tictactoe admin command for players: it rejects console senders and players without
 * the tictactoe.admin permission, then registers or unregisters the block the player is looking at
 * as a game table through Utils, and reports whether the registry changed. With no arguments it
 * prints the two subcommands.
 */
package TicTacToe;

import java.util.HashSet;

import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        // Only players can run it, because both subcommands need the sender's line of sight to
        // pick the target block.
        if (!(sender instanceof Player)) {
            sender.sendMessage("§cConsole Commands are not allowed");
            return false;
        } else {
            Player player = (Player) sender;
            if (cmd.getName().equalsIgnoreCase("tictactoe")) {
                if (!player.hasPermission("tictactoe.admin")) {
                    player.sendMessage(Messages.NO_PERMISSION.getMessage());
                    return false;
                }
                // The usage lines are sent when no arguments are given; a single argument that
                // matches neither subcommand, or more than one argument, sends nothing.
                if (args.length == 0) {
                    player.sendMessage(Messages.PREFIX.getMessage() + "§7/tictactoe addTable");
                    player.sendMessage(Messages.PREFIX.getMessage() + "§7/tictactoe removeTable");
                }
                if (args.length == 1) {
                    if (args[0].equalsIgnoreCase("addTable")) {
                        // A null transparent set makes Bukkit treat only air as see-through, so
                        // the first other block within 20 blocks is taken, and its block location
                        // is what Utils compares against registered tables.
                        Location location = player.getTargetBlock((HashSet<Byte>) null, 20).getLocation();
                        boolean added = Utils.addTable(location);
                        if (added) {
                            player.sendMessage(Messages.PREFIX.getMessage() + "§aThe Table has been added.");
                        } else {
                            player.sendMessage(Messages.PREFIX.getMessage() + "§cThe Table is already registered!");
                        }
                        return true;
                    }
                    if (args[0].equalsIgnoreCase("removeTable")) {
                        Location location = player.getTargetBlock((HashSet<Byte>) null, 20).getLocation();
                        // Returns false when no table is registered at that exact block, e.g. when
                        // the player aims at the block beside the table.
                        boolean removed = Utils.removeTable(location);
                        if (removed) {
                            player.sendMessage(Messages.PREFIX.getMessage() + "§aThe Table has been removed.");
                        } else {
                            player.sendMessage(Messages.PREFIX.getMessage() + "§cThe Table is not registered!");
                        }
                        return true;
                    }
                }
            }
        }
        // Other paths return false. Bukkit then shows the command's usage text from plugin.yml, if
        // one is set.
        return false;
    }
}
