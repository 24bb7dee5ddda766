/*
 * Plays games through console lines and checks what players see: queueing at a table, the grid in
 * slots 1 to 9, turns, win, tie, closing, quitting and the queue timeout. startGame reads who
 * begins from the printed start message, so tests take its order, beginner first, not fixed names.
 */
package TicTacToe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

import standin.Server;

class GameTest extends ConsoleTest {

    private static final String QUEUED = " [TicTacToe]  You were added to the queue!";

    @Test
    void clickingATableQueuesOnceAndIsCancelled() throws Exception {
        start();
        addTable("1 2 3");
        run("join a");
        // A table click is cancelled and queues the player once; a click on another block is left
        // uncancelled and answered with nothing.
        assertTrue(((PlayerInteractEvent) Server.run("click a 1 2 3")).isCancelled());
        assertEquals(Arrays.asList("[a] [TicTacToe]  You are already in the queue."), run("click a 1 2 3"));
        assertFalse(((PlayerInteractEvent) Server.run("click a 1 2 4")).isCancelled());
        assertEquals(Arrays.asList(), run("click a 1 2 4"));
    }

    @Test
    void secondPlayerStartsOneSharedGridAndLeavesOtherQueues() throws Exception {
        start();
        addTable("7 7 7");
        run("join a", "join c", "click a 7 7 7");
        String[] players = startGame();
        String beginner = players[0];
        // a was queued at 7 7 7, yet c is queued there rather than matched, so a's game at 1 2 3
        // took it out of that queue.
        assertEquals(Arrays.asList("[c]" + QUEUED), run("click c 7 7 7"));
        run("join d", "click d 7 7 7");
        // The game of c and d, beside this one, sends nothing on a click in this grid.
        assertEquals(Arrays.asList("1 SUGAR " + beginner + " | 2 - | 3 -", "4 - | 5 - | 6 -", "7 - | 8 - | 9 -"),
                run("slot " + beginner + " 1", "view " + players[1]));
    }

    @Test
    void movesAlternateAndInvalidClicksChangeNothing() throws Exception {
        start();
        String[] players = startGame();
        String x = players[0];
        String o = players[1];
        // x 0 hits the result slot and o 1 comes out of turn, both ignored; x 1 places SUGAR; x 2
        // is x again and o 1 a taken cell, both ignored; o 2 places GLOWSTONE_DUST.
        run("slot " + x + " 0", "slot " + o + " 1", "slot " + x + " 1", "slot " + x + " 2", "slot " + o + " 1", "slot " + o + " 2");
        assertEquals("1 SUGAR " + x + " | 2 GLOWSTONE_DUST " + o + " | 3 -", run("view " + x).get(0));
    }

    @Test
    void threeInARowWinsAndClosesBothGrids() throws Exception {
        start();
        String[] players = startGame();
        String x = players[0];
        String o = players[1];
        // x holds 1, 5 and 9 after the fifth move, a diagonal; both players get the win line and
        // neither has a grid left.
        List<String> printed = run("slot " + x + " 1", "slot " + o + " 4", "slot " + x + " 5", "slot " + o + " 6", "slot " + x + " 9",
                "view " + x, "view " + o);
        assertEquals("[" + x + "] [TicTacToe]  " + x + " won the Game.", printed.get(0));
        assertEquals("[" + o + "] [TicTacToe]  " + x + " won the Game.", printed.get(1));
        assertTrue(printed.get(2).contains(x + " has no grid open"));
        assertTrue(printed.get(3).contains(o + " has no grid open"));
    }

    @Test
    void fullBoardWithoutALineIsATie() throws Exception {
        start();
        String[] players = startGame();
        // Alternating from the beginner, x gets 1, 3, 4, 8, 9 and o gets 2, 5, 6, 7, which fills
        // all nine cells with no three in a row; only the last move's output is checked.
        int[] slots = {1, 2, 3, 5, 4, 6, 8, 7, 9};
        List<String> printed = null;
        for (int i = 0; i < slots.length; i++) {
            printed = run("slot " + players[i % 2] + " " + slots[i]);
        }
        assertEquals(Arrays.asList("[" + players[0] + "] [TicTacToe]  Tie - Nobody won the Game.",
                "[" + players[1] + "] [TicTacToe]  Tie - Nobody won the Game."), printed);
    }

    @Test
    void closingTheGridEndsTheGameForBoth() throws Exception {
        start();
        String[] players = startGame();
        List<String> printed = run("close " + players[1], "view " + players[0]);
        assertEquals("[" + players[0] + "] [TicTacToe]  Nobody won the Game.", printed.get(0));
        assertEquals("[" + players[1] + "] [TicTacToe]  Nobody won the Game.", printed.get(1));
        assertTrue(printed.get(2).contains(players[0] + " has no grid open"));
        assertTrue(String.join("\n", run("click a 1 2 3", "click b 1 2 3")).contains("is the beginner!"));
    }

    @Test
    void quitAndKickLeaveEveryQueue() throws Exception {
        start();
        addTable("1 2 3");
        run("join a", "join b", "join c", "click a 1 2 3", "quit a");
        // a quit while queued, so c finds no one waiting and is queued; kicking c empties the
        // queue again for b.
        assertEquals(Arrays.asList("[c]" + QUEUED), run("click c 1 2 3"));
        run("kick c");
        assertEquals(Arrays.asList("[b]" + QUEUED), run("click b 1 2 3"));
    }

    @Test
    void queuedPlayersTimeOutOnlyWhenEnabled() throws Exception {
        // Both configs set one second and 'wait 1.5' runs 30 ticks: with the timeout off by
        // default a stays queued silently; switched on, a gets the timeout line and leaves, so b
        // is queued instead of starting a game.
        writeConfig("QueueTimeoutTime: 1\nTables:\n- world:1:2:3\n");
        start();
        assertEquals(Arrays.asList("[a]" + QUEUED), run("join a", "click a 1 2 3", "wait 1.5"));
        writeConfig("QueueTimeoutTime: 1\nQueueTimeoutEnabled: true\nTables:\n- world:1:2:3\n");
        start();
        assertEquals(Arrays.asList("[a]" + QUEUED, "[a] [TicTacToe]  [TIMEOUT] You got disconnected from the queue"),
                run("join a", "click a 1 2 3", "wait 1.5"));
        assertEquals(Arrays.asList("[b]" + QUEUED), run("join b", "click b 1 2 3"));
    }
}
