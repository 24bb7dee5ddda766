/*
 * Checks the admin side through console lines on a fresh server per test: the defaults start
 * writes into config.yml, who may use the tictactoe command, adding and removing tables by the
 * looked-at block, and how saved tables and edited messages come back on start.
 */
package TicTacToe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class AdminTest extends ConsoleTest {

    private String configText() throws Exception {
        return new String(Files.readAllBytes(config()), "UTF-8");
    }

    @Test
    void startWritesEveryDefault() throws Exception {
        start();
        String text = configText();
        for (String key : Arrays.asList("Prefix", "QueueEntered", "AlreadyQueued", "PlayPartner", "PlayBeginner", "PlayOther",
                "WinningDefault", "WinningTie", "WinningError", "NoPermission", "QueueTimeout")) {
            // A key counts as written when it begins a line with a single-quoted value, either
            // first in the file or after a newline.
            assertTrue(text.contains("\n" + key + ": '") || text.startsWith(key + ": '"), key);
        }
        assertTrue(text.contains("\nQueueTimeoutTime: 20\n"));
        assertTrue(text.contains("\nQueueTimeoutEnabled: false\n"));
    }

    @Test
    void commandShowsHelpOnlyToAdminPlayers() throws Exception {
        start();
        // The console is refused outright, a non-op player gets the no-permission line, and only
        // after op a does the bare command list its two subcommands.
        assertEquals(Arrays.asList(
                "[console] Console Commands are not allowed",
                "[a] [TicTacToe]  You are not allowed to perform this command.",
                "[a] [TicTacToe] /tictactoe addTable",
                "[a] [TicTacToe] /tictactoe removeTable"),
                run("cmd console tictactoe", "join a", "cmd a tictactoe", "op a", "cmd a tictactoe"));
    }

    @Test
    void addTableSavesTheLookedAtBlockOnce() throws Exception {
        start();
        assertEquals(Arrays.asList("[a] [TicTacToe] The Table has been added.", "[a] [TicTacToe] The Table is already registered!"),
                run("join a", "op a", "look a 10 64 -5", "cmd a tictactoe addTable", "cmd a tictactoe addTable"));
        assertTrue(configText().contains("\nTables:\n- world:10:64:-5\n"));
    }

    @Test
    void removeTableTakesItOutOfMemoryAndFile() throws Exception {
        start();
        addTable("10 64 -5");
        assertEquals(Arrays.asList("[admin] [TicTacToe] The Table has been removed.", "[admin] [TicTacToe] The Table is not registered!"),
                run("cmd admin tictactoe removeTable", "cmd admin tictactoe removeTable"));
        assertTrue(configText().contains("\nTables: []\n"));
        assertEquals(Arrays.asList(), run("click admin 10 64 -5"));
    }

    @Test
    void tablesLoadAtStartAndUnknownWorldsAreSkipped() throws Exception {
        writeConfig("Tables:\n- nether:1:2:3\n");
        start();
        addTable("1 2 3");
        // The second start reads the file back: the added world table queues a click, and the
        // nether entry, whose world this server lacks, stays in the file.
        start();
        assertEquals(Arrays.asList("[a] [TicTacToe]  You were added to the queue!"), run("join a", "click a 1 2 3"));
        assertTrue(configText().contains("\nTables:\n- nether:1:2:3\n- world:1:2:3\n"));
    }

    @Test
    void editedMessagesAreWhatPlayersGet() throws Exception {
        // '&a%prefix%Queued &lnow' ends up as '&a&1<T> Queued &lnow', and with the colour codes
        // stripped on print the player reads '<T> Queued now'.
        writeConfig("Prefix: '&1<T> '\nQueueEntered: '&a%prefix%Queued &lnow'\n");
        start();
        addTable("1 2 3");
        List<String> printed = run("join a", "click a 1 2 3");
        assertEquals(Arrays.asList("[a] <T> Queued now"), printed);
    }
}
