/*
 * Checks what the mod does at start: the settings file it writes, taking over an older settings
 * file on a Yes or No answer, the required and recommended RAM dialogs, the webpage opened and the
 * start message box. Each test writes a settings fragment, plays a few commands and searches the
 * printed dialogs, chat lines and files.
 */
package com.dalrelor.ConfigChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

/** At start: settings, old settings, required and recommended RAM, webpage, start message. */
class StartupIT {
    /**
     * Resolved in the game folder, where StandinGame writes and reads files.
     */
    static final String CONFIG = "config/concheckrmd.cfg";

    @Test
    void settingsAreWrittenWithTheirDefaultsInCategories() throws Exception {
        StandinGame game = new StandinGame();
        assertEquals(0, game.play("quit\n"));
        String settings = game.read(CONFIG);
        // Lines are trimmed first, so nested entries still count; adding or dropping a setting
        // changes the 44.
        assertEquals(44, settings.lines().filter(line -> line.trim().matches("[IBS]:.*=.*")).count());
        // Indentation is part of each expected line: entries of a category are written 4 spaces
        // in, those of a sub-category such as Check File Hash 8.
        for (String line : new String[] {"general {", "    I:\"CONFIG VERSION\"=3", "\"game launch time limit\" {",
                "    I:\"1) Launch Timeout (IN SECONDS)\"=30", "    \"Check File Hash\" {", "        S:\"3) Hash Algorithm\"=MD5",
                "        S:\"6) Check File is newer or older?\"=FileOlder"}) {
            assertTrue(settings.lines().anyMatch(line::equals), line);
        }
    }

    /**
     * Keys in the older file use "1." numbering, not "1)".
     */
    static final String OLD_SETTINGS = """
            "RAM Recommendation" {
                I:"1. Ram Recommended (IN MB)"=4096
            }
            "Custom Greeting Message" {
                B:"1. Display custom greeting message when joining a world?"=true
                S:"2. Custom greeting message text"=Hello from the old settings
            }
            """;

    @Test
    void oldSettingsAreTransferredOnYes() throws Exception {
        StandinGame game = new StandinGame().write("config/Config Checker.cfg", OLD_SETTINGS);
        // StandinGame answers Yes by default, so the old values are taken over.
        assertEquals(0, game.play("join\n"));
        // Starting at "]" lets the line match with or without the topmost tag.
        assertTrue(game.output().contains("] Select an Option: An older Config Checker configuration file has been detected."));
        assertTrue(game.output().contains("[CHAT] \u00a7d\u00a7lHello from the old settings"));
        // The old value is expected under "1) Ram Recommended (IN MB)" twice, once in each
        // category holding that key, so the split gives 3 pieces and a count of 2.
        assertEquals(2, game.read(CONFIG).split("I:\"1\\) Ram Recommended \\(IN MB\\)\"=4096").length - 1);
        assertFalse(Files.exists(game.folder.resolve("config/Config Checker.cfg")));
        assertTrue(Files.exists(game.folder.resolve("config/Config Checker.cfg.old")));
    }

    @Test
    void oldSettingsAreOnlyRenamedOnNo() throws Exception {
        StandinGame game = new StandinGame().write("config/Config Checker.cfg", OLD_SETTINGS);
        // 1 is JOptionPane.NO_OPTION, so the dialog is answered No.
        assertEquals(0, game.play("join\n", "-Danswer=1"));
        assertFalse(game.output().contains("Hello from the old settings"));
        assertFalse(game.read(CONFIG).contains("=4096"));
        assertTrue(Files.exists(game.folder.resolve("config/Config Checker.cfg.old")));
    }

    @Test
    void requiredRamClosesTheGameBeforeAnyLaterDialog() throws Exception {
        // The test relies on less RAM than 51200 MB, which the message shows as 50.0 GB (51200 /
        // 1024).
        String required = """
                "Amount of RAM Required for Game to Start" {
                    I:"1) Ram Required (IN MB)"=51200
                    B:"2) Check RAM meets requirement?"=true
                    B:"4) Display custom text in messagebox?"=%s
                    S:"5) Custom Chat Message"=Get more RAM.
                }
                "Customisable Start Message" {
                    B:"1) Display message box?"=true
                }
                """;
        StandinGame game = new StandinGame().write(CONFIG, required.formatted(false));
        assertEquals(1, game.play("menu\n"));
        assertTrue(game.output().contains("[DIALOG topmost] Memory Error: You have "));
        assertTrue(game.output().contains(" but the modpack author claims at least 50.0 GB is required for the modpack to run. The game will now close."));
        // Neither the recommended-RAM warning nor the start message box may show once the required
        // check fails.
        assertFalse(game.output().contains("Memory Warning"));
        assertFalse(game.output().contains("Message from Modpack Author"));

        game = new StandinGame().write(CONFIG, required.formatted(true));
        assertEquals(1, game.play("menu\n"));
        assertTrue(game.output().contains("[DIALOG topmost] Memory Error: Get more RAM."));
    }

    @Test
    void recommendedRamWarnsWithDefaultOrCustomText() throws Exception {
        // %<s reuses the argument before it, so topmost and custom text are switched on or off
        // together.
        String recommended = """
                "Amount of RAM Recommended for Game to Start" {
                    I:"1) Ram Recommended (IN MB)"=51200
                    B:"3) Display message box topmost?"=%s
                    B:"4) Customise low RAM Warning?"=%<s
                    S:"5) Custom Message"=Please add RAM.
                }
                """;
        StandinGame game = new StandinGame().write(CONFIG, recommended.formatted(true));
        // No commands are typed: input ends at once and the game must still exit with 0.
        assertEquals(0, game.play(""));
        assertTrue(game.output().contains("[DIALOG topmost] Memory Warning: Please add RAM."));

        game = new StandinGame().write(CONFIG, recommended.formatted(false));
        assertEquals(0, game.play(""));
        assertTrue(game.output().contains("[DIALOG] Memory Warning: You have "));
        assertTrue(game.output().contains(" but the modpack author recommends at least 50.0 GB. You may have performance issues unless you change this."));
    }

    @Test
    void webpageOpensInTheBrowserWithASchemeInFront() throws Exception {
        for (String[] url : new String[][] {{"example.org/pack", "http://example.org/pack"}, {"https://example.org/help", "https://example.org/help"}}) {
            StandinGame game = new StandinGame().write(CONFIG, """
                    "Open A Website when the Game Starts" {
                        B:"1) Display Website when game starts?"=true
                        S:"2) Website URL"=%s
                    }
                    """.formatted(url[0]));
            assertEquals(0, game.play(""));
            // Waits for a full line in browsed.txt, then requires it to hold just that URL.
            assertEquals(url[1] + "\n", game.await("browsed.txt", "\n"));
        }
    }

    @Test
    void startMessageBoxShowsTheText() throws Exception {
        StandinGame game = new StandinGame().write(CONFIG, """
                "Customisable Start Message" {
                    B:"1) Display message box?"=true
                    B:"2) Display message box topmost?"=false
                    S:"3) Message Box Text"=Welcome, builders!
                }
                """);
        assertEquals(0, game.play(""));
        // Topmost is off, so the dialog prints with the plain tag.
        assertTrue(game.output().contains("[DIALOG] Message from Modpack Author: Welcome, builders!"));
    }
}
