/*
 * Gives each test a server whose only memory across start calls is the temp folder with its
 * config.yml, and one output buffer that run clears and splits into the lines its own actions
 * printed.
 */
package TicTacToe;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.io.TempDir;

import standin.Server;

/**
 * Drives the plug-in as the console runner loads it: from target/classes, through plugin.yml, with a
 * class loader of its own, in a new working folder for each test.
 */
abstract class ConsoleTest {

    @TempDir
    Path folder;

    private final ByteArrayOutputStream output = new ByteArrayOutputStream();

    /** Starts the server, or starts it again on the same folder. */
    void start() throws Exception {
        // A new stream on the same buffer each start, so a restarted server still prints where run
        // reads.
        Server.out = new PrintStream(output, true, "UTF-8");
        Server.start(new File("target/classes"), folder.toFile());
    }

    /** Runs console lines and returns what was printed while they ran. */
    List<String> run(String... lines) throws Exception {
        output.reset();
        for (String line : lines) {
            Server.run(line);
        }
        String printed = output.toString("UTF-8");
        // Nothing printed gives an empty list, not the single empty string that split would
        // return.
        return printed.isEmpty() ? Arrays.asList() : Arrays.asList(printed.split("\\R"));
    }

    Path config() {
        return folder.resolve("plugins/TicTacToe/config.yml");
    }

    void writeConfig(String text) throws Exception {
        Files.createDirectories(config().getParent());
        Files.write(config(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Registers the block at x y z as a table, through the command. */
    void addTable(String coordinates) throws Exception {
        // Calling it more than once reuses the same admin player, since join keeps a player
        // already present.
        run("join admin", "op admin", "look admin " + coordinates, "cmd admin tictactoe addTable");
    }

    /** Starts a game of a and b at a table at 1 2 3; returns the beginner and the other player. */
    String[] startGame() throws Exception {
        addTable("1 2 3");
        List<String> printed = run("join a", "join b", "click a 1 2 3", "click b 1 2 3");
        // Reads the beginner's one-letter name from the start message: for '[a] [TicTacToe]  b is
        // the beginner!' it returns {b, a}; with no such line, group throws IllegalStateException.
        Matcher beginner = Pattern.compile("\\]\\s+(\\w) is the beginner!").matcher(String.join("\n", printed));
        beginner.find();
        return beginner.group(1).equals("a") ? new String[] {"a", "b"} : new String[] {"b", "a"};
    }
}
