/*
 * Drives the PrivilegeRestriction plugin through the stub Server, which reads plugin.yml, enables
 * the plugin in a fresh temporary folder before each test, and turns each chat line into an event
 * and a command. Standard output is captured so the messages each line produces can be compared as
 * text, and say() clears the buffer first so it returns only that line's output. Alice is the only
 * operator, so her /pr lines change bans and Bob's do not.
 */
package me.DravaLin.PR;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PrivilegeRestrictionTest {
    /**
     * This is the whole output for a banned command: no "issued server command" line follows,
     * because the stub server stops at a cancelled event.
     */
    private static final String BLOCKED = "[to Bob] \u00a7c[PrivilegeRestriction] You have been permanently banned from using that command\n";

    @TempDir
    File folder;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        System.setOut(new PrintStream(out, true));
        // Building the server enables the plugin, so config.yml and bannedPlayers.yml already
        // exist when a test body starts.
        server = new Server(folder, List.of("Alice"));
    }

    private String say(String name, String line) throws Exception {
        out.reset();
        server.chat(name, line);
        return out.toString();
    }

    private String bans() throws Exception {
        return Files.readString(new File(folder, "plugins/PrivilegeRestriction/bannedPlayers.yml").toPath());
    }

    @Test
    void firstStartWritesFilesAndRestartKeepsBans() throws Exception {
        assertTrue(new File(folder, "plugins/PrivilegeRestriction/config.yml").exists());
        assertEquals("Player: {}\n", bans());
        say("Alice", "/pr 1 /tpa Bob");
        // A second Server over the same folder enables a new plugin instance, so the check below
        // shows that the ban survives a restart.
        server = new Server(folder, List.of("Alice"));
        assertEquals(BLOCKED, say("Bob", "/tpa Alice"));
    }

    @Test
    void prListsBanTypesAndExamples() throws Exception {
        // Each ban type is sent as its own yellow line, so "1 : ban" is followed directly by
        // Alice's next message.
        assertTrue(say("Alice", "/pr").contains("1 : ban\n[to Alice] \u00a7e2 : unBan"));
        assertTrue(say("Alice", "/pr 1").contains("Example: /pr 1 /tpa [PlayerName]"));
        assertTrue(say("Alice", "/pr 2").contains("Example: /pr 2 /tpa [PlayerName]"));
    }

    @Test
    void banBlocksTheCommandUntilUnban() throws Exception {
        // Bob chats once so he is known to the server and the ban notice below can reach him.
        say("Bob", "");
        String told = say("Alice", "/pr 1 /tpa Bob");
        assertTrue(told.contains("[to Bob] \u00a7c[PrivilegeRestriction] You have been permanently banned from using the command /tpa"));
        assertTrue(told.contains("[to Alice] \u00a7c[PrivilegeRestriction] You have permanently banned Bob"));
        assertEquals("Player:\n  Bob:\n  - /tpa\n", bans());
        // Neither a change of case nor a namespace prefix gets round the ban; all three spellings
        // give only the blocked message.
        for (String line : List.of("/tpa", "/TPA x", "/essentials:tpa")) {
            assertEquals(BLOCKED, say("Bob", line));
        }
        assertEquals("Bob issued server command: /spawn\n", say("Bob", "/spawn"));
        // The unban comes from a bare CommandSender, which the stub treats as the console with
        // every permission.
        server.commands.get("pr").execute(new CommandSender() {}, "pr", "2 /tpa Bob".split(" "));
        assertEquals("Bob issued server command: /tpa Alice\n", say("Bob", "/tpa Alice"));
        // Carol has no ban, and the event was already cancelled by someone else, so the listener
        // must leave that cancellation in place.
        PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(new Player("Carol", false), "/spawn");
        event.setCancelled(true);
        new EventListener().onCommand(event);
        assertTrue(event.isCancelled());
    }

    @Test
    void commandWithoutSlashIsRefused() throws Exception {
        assertTrue(say("Alice", "/pr 1 tpa Bob").contains("[to Alice] \u00a7c[PrivilegeRestriction] Sorry the command you wish to ban did not start with /"));
        // A refused ban leaves the file as the empty map written at start.
        assertEquals("Player: {}\n", bans());
    }

    @Test
    void unbanLiftsABanGivenTwice() throws Exception {
        // Banning twice and then unbanning once still frees Bob, as the last assert checks.
        say("Alice", "/pr 1 /tpa Bob");
        say("Alice", "/pr 1 /tpa Bob");
        say("Alice", "/pr 2 /tpa Bob");
        assertEquals("Bob issued server command: /tpa Alice\n", say("Bob", "/tpa Alice"));
    }

    @Test
    void playerWhoIsNotOperatorChangesNothing() throws Exception {
        say("Bob", "/pr 1 /tpa Alice");
        assertEquals("Player: {}\n", bans());
        assertEquals("Alice issued server command: /tpa Bob\n", say("Alice", "/tpa Bob"));
    }
}
