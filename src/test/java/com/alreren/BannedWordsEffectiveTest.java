/*
 * Drives the plugin end to end: each test feeds console lines to the stub Server, which loads the
 * compiled plugin from target/classes, and compares what it prints. Each run builds a fresh
 * Server, so players, ops and bans start empty. The temporary folder lasts the whole test, so a
 * config written by one run is read by the next.
 */
package com.alreren;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class BannedWordsEffectiveTest {
    private static final String PREFIX = "\u00A78[\u00A76BannedWordsEffective\u00A78]\u00A7r ";
    private static final String BOB = "[to bob] " + PREFIX;
    private static final String CONSOLE = "[console] " + PREFIX;
    private static final String WARNED = "chat cancelled\n" + BOB + "You used a banned word!\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Needs the plugin already compiled into target/classes; its data folder is created under the
     * temporary root.
     */
    private String run(BufferedReader in) throws Exception {
        StringWriter output = new StringWriter();
        new Server(new PrintWriter(output)).run(new File("target/classes"), folder.getRoot(), in);
        return output.toString();
    }

    private String run(String... lines) throws Exception {
        return run(new BufferedReader(new StringReader(String.join("\n", lines))));
    }

    private String bob(String... lines) throws Exception {
        return run("join bob\n" + String.join("\n", lines)).substring("bob joined\n".length());
    }

    private Path config() {
        return folder.getRoot().toPath().resolve("BannedWordsEffective/config.yml");
    }

    /**
     * The empty run writes the default config first; from is a regular expression and only its
     * first match is replaced.
     */
    private void edit(String from, String to) throws Exception {
        run();
        Files.writeString(config(), Files.readString(config()).replaceFirst(from, to));
    }

    @Test
    public void startWritesTheDefaultConfigOnce() throws Exception {
        // The second run must keep the edited file rather than copy the default over it.
        edit("- badword", "- edited");
        run();
        assertTrue(Files.readString(config()).contains("- edited"));
    }

    @Test
    public void chatWithABannedWordIsCancelled() throws Exception {
        assertEquals("bob chat: hi\n" + WARNED, bob("chat bob hi", "chat bob a badword!"));
    }

    @Test
    public void chatPunishmentsKickAndBan() throws Exception {
        for (String type : new String[] {"KICK", "ACCOUNT_BAN", "IP_BAN", "ACCOUNT_WITH_IP_BAN"}) {
            // The pattern matches whatever type the previous pass wrote, so each pass replaces it;
            // bans do not carry over since each new Server resets the ban lists.
            edit("punishment: \\w+", "punishment: " + type);
            // Bob is kicked after chatting, rejoins from another address to test the name ban, and
            // ann joins from bob's first address to test the IP ban.
            String output = run("join bob 127.0.0.2", "chat bob badword", "join bob 127.0.0.3", "join ann 127.0.0.2");
            assertTrue(output.contains("bob kicked: You used a banned word!"));
            // For example ACCOUNT_WITH_IP_BAN refuses both joins, IP_BAN refuses only ann, and
            // KICK refuses neither.
            assertEquals(type, type.startsWith("ACCOUNT"), output.contains("bob may not join"));
            assertEquals(type, type.contains("IP"), output.contains("ann may not join"));
        }
    }

    @Test
    public void bannedDisplayNameIsKickedOnJoin() throws Exception {
        assertTrue(run("join badwordbob").contains("badwordbob kicked: Your display name contains a banned word!"));
    }

    @Test
    public void bookWithABannedTitleOrPageIsCancelled() throws Exception {
        String page = BOB + "Your book content contains a banned word!\nbook cancelled\n";
        // A book line is title|pages: the second book has an empty title, which becomes no title,
        // so only its page is reported.
        assertEquals(BOB + "Your book title contains a banned word!\n" + page + page, bob("book bob badword|badword", "book bob |badword"));
    }

    @Test
    public void signWithABannedLineIsCancelled() throws Exception {
        assertEquals(BOB + "Your sign contains a banned word!\nsign cancelled\n", bob("sign bob a|badword"));
    }

    @Test
    public void anvilRenameWithABannedWordEmptiesTheResult() throws Exception {
        assertEquals(BOB + "You can't name items with banned words!\nanvil result: empty\nanvil result: item without meta\n", bob("anvil bob badword", "anvil bob"));
    }

    @Test
    public void playerCommandWithABannedWordIsCancelledButNotOwnCommands() throws Exception {
        // Bob must be op to run /bwe; the remove command names the banned word yet is not
        // cancelled.
        assertEquals(BOB + "You used a banned word in your command!\n" + BOB + "Banned word 'badword' removed successfully.\n",
                bob("op bob", "chat bob /say badword", "chat bob /bwe remove badword"));
    }

    @Test
    public void consoleCommandWithABannedWordIsCancelled() throws Exception {
        assertEquals(CONSOLE + "You used a banned word in your command!\n", run("say badword"));
    }

    @Test
    public void reloadReadsTheConfigAgain() throws Exception {
        run();
        // The earlier run makes sure the file exists; the file is then rewritten before every line
        // is read, after the plugin has loaded it, so only bwe reload makes hello banned.
        String output = run(new BufferedReader(new StringReader("join bob\nbwe reload\nchat bob hello")) {
            @Override
            public String readLine() throws IOException {
                Files.writeString(config(), Files.readString(config()).replace("badword", "hello"));
                return super.readLine();
            }
        });
        assertTrue(output.endsWith(WARNED));
    }

    @Test
    public void toggleTurnsTheChecksOffAndOn() throws Exception {
        assertTrue(bob("bwe toggle", "chat bob badword", "bwe toggle", "chat bob badword").endsWith("bob chat: badword\n" + CONSOLE + "Plugin is now enabled.\n" + WARNED));
    }

    @Test
    public void addAndRemoveSaveTheList() throws Exception {
        run("bwe add foo");
        // Foo is still banned in a new run, so add saved it; the last assertion shows that remove
        // saved too.
        assertTrue(bob("chat bob foo", "bwe remove foo").contains("chat cancelled"));
        assertEquals("bob chat: foo\n", bob("chat bob foo"));
    }

    @Test
    public void invalidUsageAndMissingPermissionAreRefused() throws Exception {
        String invalid = CONSOLE + "Invalid usage of the command.\n";
        // Four console usages are refused as invalid, then bob, not being op, lacks permission for
        // /bwe toggle.
        assertEquals(invalid.repeat(4) + BOB + "You don't have permission to use this command.\n", bob("bwe", "bwe nope", "bwe add", "bwe add [", "chat bob /bwe toggle"));
    }

    @Test
    public void disabledCheckLetsBannedWordsThrough() throws Exception {
        // Relies on the default config's exact layout, with enabled indented four spaces under
        // sign.
        edit("sign:\n    enabled: true", "sign:\n    enabled: false");
        assertEquals("bob sign: badword\n", bob("sign bob badword"));
    }
}
