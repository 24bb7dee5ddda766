/*
 * Pairs players into games and routes inventory events to them. Interacting with a registered
 * table block puts the player in that table's queue, with an expiry time kept in queueTimeout;
 * when a queue reaches two players a Game starts, the table's queue is dropped and both players
 * leave every other queue. Workbench grid clicks go to the clicker's game, closing a game's
 * inventory ends it without result, and quitting or being kicked removes the player from all
 * queues. The static maps are shared by the event handlers and the optional repeating timeout
 * task.
 */
package TicTacToe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.scheduler.BukkitRunnable;

public class GameManager implements Listener {

    /**
     * Players waiting at each table in arrival order; an entry is created on the first click and
     * removed when a game starts, while a queue emptied by timeout or leaving stays as an empty
     * list.
     */
    private static Map<Location, List<Player>> queue = new HashMap<>();

    /**
     * Per table, each waiting player's expiry in epoch milliseconds; the handlers update it
     * together with queue so both hold the same players.
     */
    private static Map<Location, Map<Player, Long>> queueTimeout = new HashMap<>();

    private static List<Game> games = new ArrayList<>();

    /**
     * Starts a task that first runs after 10 server ticks and then every 10 ticks, dropping each
     * queued player whose expiry has passed and telling them so.
     */
    public static void checkTimeout() {
        new BukkitRunnable() {

            @Override
            public void run() {
                for (Map.Entry<Location, Map<Player, Long>> timeoutValues : queueTimeout.entrySet()) {
                    Location location = timeoutValues.getKey();
                    Map<Player, Long> playerValues = timeoutValues.getValue();
                    long currentTimeMillis = System.currentTimeMillis();
                    // Expired players are collected first and removed afterwards, since removing
                    // from playerValues while iterating its entry set would throw
                    // ConcurrentModificationException.
                    List<Player> removedPlayers = new ArrayList<>();
                    for (Map.Entry<Player, Long> playerTimeoutValues : playerValues.entrySet()) {
                        long timeout = playerTimeoutValues.getValue();
                        if (currentTimeMillis > timeout) {
                            removedPlayers.add(playerTimeoutValues.getKey());
                        }
                    }
                    for (Player player : removedPlayers) {
                        player.sendMessage(Messages.QUEUE_TIMEOUT.getMessage());
                        playerValues.remove(player);
                        queue.get(location).remove(player);
                    }
                    queueTimeout.put(location, playerValues);
                }
            }
        }.runTaskTimer(Main.getInstance(), 10, 10);
    }

    @EventHandler
    public void clickWorkbench(PlayerInteractEvent e) {
        if (e.getClickedBlock() == null) {
            return;
        }
        Location location = e.getClickedBlock().getLocation();
        if (Utils.isTable(location)) {
            // Cancelling stops the table block's normal interaction, such as opening a crafting
            // window, so the click only queues the player.
            e.setCancelled(true);
            Player player = e.getPlayer();

            if (queue.containsKey(location)) {
                if (queue.get(location).contains(player)) {
                    player.sendMessage(Messages.ALREADY_QUEUED.getMessage());
                } else {
                    player.sendMessage(Messages.QUEUE_ENTERED.getMessage());
                    queue.get(location).add(player);
                    // Expiry is now plus the configured seconds; with the default of 20 this is
                    // now + 20000 ms. It is stored even when timeouts are disabled, but only the
                    // timeout task reads it.
                    queueTimeout.get(location).put(player, System.currentTimeMillis() + Utils.getTimeoutTime() * 1000);
                }
            } else {
                queue.put(location, new ArrayList<>());
                queue.get(location).add(player);
                queueTimeout.put(location, new HashMap<>());
                queueTimeout.get(location).put(player, System.currentTimeMillis() + Utils.getTimeoutTime() * 1000);
                player.sendMessage(Messages.QUEUE_ENTERED.getMessage());
            }

            // A game starts exactly when the second player joins; e.g. A clicks, then B clicks the
            // same table, and both are handed to a new Game.
            if (queue.get(location).size() == 2) {
                Game game = new Game(queue.get(location));
                games.add(game);

                List<Player> queuedPlayers = queue.get(location);
                queue.remove(location);
                queueTimeout.remove(location);

                // Each player now in a game is removed from the queues at other tables so they
                // cannot be matched a second time.
                for (Location otherLocation : queue.keySet()) {
                    for (Player queuedPlayer : queuedPlayers) {
                        if (queue.get(otherLocation).contains(queuedPlayer)) {
                            queue.get(otherLocation).remove(queuedPlayer);
                            queueTimeout.get(otherLocation).remove(queuedPlayer);
                        }
                    }
                }

            }
        }
    }

    @EventHandler
    public void clickTable(InventoryClickEvent e) {
        if (e.getClickedInventory() == null) {
            return;
        }
        if (e.getInventory() == null) {
            return;
        }
        if (e.getClickedInventory().getType() == InventoryType.WORKBENCH) {
            int slot = e.getSlot();
            // Slots 1-9 form the crafting grid; slot 0 is the result
            if (slot < 1 || slot > 9) {
                return;
            }
            Player player = (Player) e.getWhoClicked();

            // An indexed loop is used because applySlot can end the game, and stop removes it from
            // games while the loop is running.
            for (int i = 0; i < games.size(); i++) {
                Game game = games.get(i);
                // A click in a game's inventory by someone outside that game only gets a message
                // and is not cancelled here.
                if (game.getPlayers().contains(player)) {
                    // Clicks are matched by inventory instance, so a player's clicks reach only
                    // the view of their own game.
                    if (game.getInventory().equals(e.getClickedInventory())) {
                        e.setCancelled(true);
                        game.applySlot(slot, player);
                    }
                } else if (game.getInventory().equals(e.getClickedInventory())) {
                    player.sendMessage(Messages.PLAY_OTHER.getMessage());
                }
            }
        }
    }

    @EventHandler
    public void closeTable(InventoryCloseEvent e) {
        if (e.getInventory().getType() == InventoryType.WORKBENCH) {
            Inventory inventory = e.getInventory();
            Player player = (Player) e.getPlayer();


            for (int i = 0; i < games.size(); i++) {
                Game game = games.get(i);
                if (game.getPlayers().contains(player)) {
                    if (game.getInventory().equals(inventory)) {
                        // Closing by either player ends the game with no winner; when stop itself
                        // closes the views this handler runs again, but stop returns early.
                        game.stop(2);
                    }
                }
            }

        }
    }

    @EventHandler
    public void quitQueue(PlayerQuitEvent e) {
        Player player = e.getPlayer();
        // Removes the leaving player from every table's queue and expiry map; kickQueue below does
        // the same for kicked players.
        for (Location location : queue.keySet()) {
            if (queue.get(location).contains(player)) {
                queue.get(location).remove(player);
                queueTimeout.get(location).remove(player);
            }
        }
    }

    @EventHandler
    public void kickQueue(PlayerKickEvent e) {
        Player player = e.getPlayer();
        for (Location location : queue.keySet()) {
            if (queue.get(location).contains(player)) {
                queue.get(location).remove(player);
                queueTimeout.get(location).remove(player);
            }
        }
    }

    /**
     * Called from Game.stop so a finished game no longer receives clicks or close events.
     */
    public static void removeGame(Game game) {
        games.remove(game);
    }
}
