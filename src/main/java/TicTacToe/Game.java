/*
 * Runs one tic-tac-toe match between two players on a shared 3x3 crafting-table inventory. The
 * constructor randomly orders the players, announces the starter and the opponent, and opens the
 * inventory; GameManager then feeds grid clicks into applySlot, which records the move in
 * appliedSlots, checks for a line or a full board, and otherwise draws the mark and passes the
 * turn. stop ends the match once, closes both views, unregisters the game from GameManager and
 * announces the result by close code.
 */
package TicTacToe;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public class Game {

    private Player player1;
    private Player player2;
    private Player activePlayer;

    private Inventory inventory;
    private boolean stopped;
    /**
     * Maps a grid slot (1-9, row by row: 1-3 top, 4-6 middle, 7-9 bottom) to the player who
     * claimed it; its size is the number of moves made.
     */
    private Map<Integer, Player> appliedSlots = new HashMap<>();

    /**
     * Expects at least two players and uses only the first two. The random draw decides who
     * becomes player1, and player1 always moves first.
     */
    public Game(List<Player> players) {
        switch (new Random().nextInt(2)) {
            case 0:
                player1 = players.get(0);
                player2 = players.get(1);
                break;
            case 1:
                player1 = players.get(1);
                player2 = players.get(0);
                break;
        }
        activePlayer = player1;

        for (Player player : getPlayers()) {
            player.sendMessage(Messages.PLAY_BEGINNER.getMessage().replace("%player%", activePlayer.getDisplayName()));
        }

        player1.sendMessage(Messages.PLAY_PARTNER.getMessage().replace("%player%", player2.getDisplayName()));
        player2.sendMessage(Messages.PLAY_PARTNER.getMessage().replace("%player%", player1.getDisplayName()));
        start();
    }

    public void start() {
        // Both players are shown the same inventory instance, so a mark placed by one move appears
        // for both, and GameManager finds the game by comparing this instance with the clicked
        // one.
        inventory = Bukkit.createInventory(null, InventoryType.WORKBENCH);
        player1.openInventory(inventory);
        player2.openInventory(inventory);
    }

    /**
     * closeId 2 means the match ended without a result, 1 that activePlayer won, 0 a tie; any
     * other value ends the game without a message.
     */
    public void stop(int closeId) {
        // Closing the inventories below fires InventoryCloseEvent, which GameManager answers with
        // stop(2); this flag makes that second call return at once so only the real result is
        // announced.
        if (stopped) {
            return;
        }
        stopped = true;
        player1.closeInventory();
        player2.closeInventory();
        GameManager.removeGame(this);

        if (closeId == 2) {
            for (Player player : getPlayers()) {
                player.sendMessage(Messages.WINNING_ERRROR.getMessage());
            }
        }
        if (closeId == 1) {
            for (Player player : getPlayers()) {
                player.sendMessage(Messages.WINNING_DEFAULT.getMessage().replace("%player%", activePlayer.getDisplayName()));
            }
        }
        if (closeId == 0) {
            for (Player player : getPlayers()) {
                player.sendMessage(Messages.WINNING_TIE.getMessage());
            }
        }
    }

    public void applySlot(int slot, Player player) {
        // Clicks on a claimed slot, or by the player who is not on turn, are ignored.
        if (!appliedSlots.containsKey(slot) && player.equals(activePlayer)) {
            appliedSlots.put(slot, activePlayer);
            // The win check runs before the full-board check, so a ninth move that completes a
            // line ends as a win, not a tie. Only the mover can have just completed a line, so
            // only activePlayer is checked.
            boolean won = checkWin(activePlayer);
            if (won) {
                stop(1);
                return;
            }
            // Nine claimed slots with no line is a tie; after move nine the size is 9 and stop(0)
            // runs.
            if (appliedSlots.size() >= 9) {
                stop(0);
                return;
            }

            // player1 marks with sugar and player2 with glowstone dust, each item named after its
            // owner, and the turn then passes to the other player.
            if (activePlayer.equals(player1)) {
                inventory.setItem(slot, Utils.getItem(player1.getDisplayName(), Material.SUGAR, 1));
                activePlayer = player2;
            } else {
                inventory.setItem(slot, Utils.getItem(player2.getDisplayName(), Material.GLOWSTONE_DUST, 1));
                activePlayer = player1;
            }
        }

    }

    /**
     * Tests the three rows, three columns and two diagonals; a line counts only when all three
     * slots are claimed and each by the given player.
     */
    private boolean checkWin(Player player) {
        if (appliedSlots.containsKey(1) && appliedSlots.containsKey(2) && appliedSlots.containsKey(3)) {
            if (appliedSlots.get(1).equals(player) && appliedSlots.get(2).equals(player) && appliedSlots.get(3).equals(player)) {
                return true;
            }
        }
        if (appliedSlots.containsKey(4) && appliedSlots.containsKey(5) && appliedSlots.containsKey(6)) {
            if (appliedSlots.get(4).equals(player) && appliedSlots.get(5).equals(player) && appliedSlots.get(6).equals(player)) {
                return true;
            }
        }
        if (appliedSlots.containsKey(7) && appliedSlots.containsKey(8) && appliedSlots.containsKey(9)) {
            if (appliedSlots.get(7).equals(player) && appliedSlots.get(8).equals(player) && appliedSlots.get(9).equals(player)) {
                return true;
            }
        }
        if (appliedSlots.containsKey(1) && appliedSlots.containsKey(4) && appliedSlots.containsKey(7)) {
            if (appliedSlots.get(1).equals(player) && appliedSlots.get(4).equals(player) && appliedSlots.get(7).equals(player)) {
                return true;
            }
        }
        if (appliedSlots.containsKey(2) && appliedSlots.containsKey(5) && appliedSlots.containsKey(8)) {
            if (appliedSlots.get(2).equals(player) && appliedSlots.get(5).equals(player) && appliedSlots.get(8).equals(player)) {
                return true;
            }
        }
        if (appliedSlots.containsKey(3) && appliedSlots.containsKey(6) && appliedSlots.containsKey(9)) {
            if (appliedSlots.get(3).equals(player) && appliedSlots.get(6).equals(player) && appliedSlots.get(9).equals(player)) {
                return true;
            }
        }
        if (appliedSlots.containsKey(1) && appliedSlots.containsKey(5) && appliedSlots.containsKey(9)) {
            if (appliedSlots.get(1).equals(player) && appliedSlots.get(5).equals(player) && appliedSlots.get(9).equals(player)) {
                return true;
            }
        }
        if (appliedSlots.containsKey(3) && appliedSlots.containsKey(5) && appliedSlots.containsKey(7)) {
            if (appliedSlots.get(3).equals(player) && appliedSlots.get(5).equals(player) && appliedSlots.get(7).equals(player)) {
                return true;
            }
        }
        return false;

    }

    public Inventory getInventory() {
        return inventory;
    }

    public List<Player> getPlayers() {
        // Fixed-size list in player1, player2 order; callers use contains on it to tell whether a
        // player belongs to this game.
        return Arrays.asList(player1, player2);
    }
}
