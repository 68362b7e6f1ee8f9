/*
 * Starts the game in its own process with a settings file holding only file-validation entries,
 * then searches the dialogs it printed. Date checks use a file whose modified time is set before
 * or after the configured date. The hash check uses file text that matches or differs from its
 * target. A missing file is tried with debug mode on and off.
 */
package com.dalrelor.ConfigChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.time.Instant;

import org.junit.jupiter.api.Test;

/** The file checks at the first main-menu opening of a launch. */
class FileValidationIT {
    /**
     * The %s slots are, in order, debug mode, the path checked and FileOlder or FileNewer.
     */
    static final String DATE_CHECK = """
            "File Validation" {
                B:"Activate Debug Mode?"=%s
                "Check File Date" {
                    B:"1) Check File Date?"=true
                    S:"2) File Path"=%s
                    S:"4) File Date"=5/4/2018
                    S:"6) Check File is newer or older?"=%s
                }
            }
            """;

    /** Plays a launch with the date check on a file modified at the time given; returns what the game printed. */
    static String dateCheck(String time, String newerOrOlder) throws Exception {
        StandinGame game = new StandinGame().write("config/quests.json", "{}").write(StartupIT.CONFIG, DATE_CHECK.formatted(false, "config/quests.json", newerOrOlder));
        // Set after writing, since the write stamps the file with the current time.
        Files.setLastModifiedTime(game.folder.resolve("config/quests.json"), FileTime.from(Instant.parse(time)));
        // The menu opens twice in one launch, so a check that ran on each opening would give a
        // second warning.
        assertEquals(0, game.play("menu\nmenu\n"));
        return game.output();
    }

    @Test
    void dateCheckWarnsOnceWhenTheFileIsOnTheSetSideOfTheDate() throws Exception {
        String older = "[DIALOG topmost] File Validation: The file config/quests.json is older than 5/4/2018.";
        String output = dateCheck("2017-06-01T00:00:00Z", "FileOlder");
        // Splitting on the title gives one piece more than its occurrences, and the -1 limit keeps
        // a trailing empty piece, so one warning gives 2 pieces and a count of 1.
        assertEquals(1, output.split("File Validation:", -1).length - 1);
        assertTrue(output.contains(older));
        // A 2017 file is not newer than the 2018 date, so FileNewer stays silent.
        assertFalse(dateCheck("2017-06-01T00:00:00Z", "FileNewer").contains("File Validation"));
        assertTrue(dateCheck("2019-06-01T00:00:00Z", "FileNewer").contains("File Validation: The file config/quests.json is newer than 5/4/2018."));
    }

    /**
     * The algorithm slot takes the enum name: MD5 is passed to MessageDigest as is, while SHA256
     * becomes SHA-256.
     */
    static final String HASH_CHECK = """
            "File Validation" {
                "Check File Hash" {
                    B:"1) Check File Hash?"=true
                    S:"2) File Path"=config/server.properties
                    S:"3) Hash Algorithm"=%s
                    S:"4) Target Hash"=%s
                    B:"5) Display message box topmost?"=false
                    B:"6) Display custom text in message box?"=true
                    S:"7) Custom Message"=Restore server.properties.
                }
            }
            """;

    @Test
    void hashCheckWarnsWhenTheFileDiffersFromTheTarget() throws Exception {
        // The digests of "motd=Test pack\n"
        StandinGame game = new StandinGame().write("config/server.properties", "motd=Test pack\n")
                .write(StartupIT.CONFIG, HASH_CHECK.formatted("MD5", "98F2731F0C6BF282FDEF58435156795C"));
        assertEquals(0, game.play("menu\n"));
        // The hex digest is compared ignoring case, so the upper-case target can still match and
        // no warning is expected.
        assertFalse(game.output().contains("File Validation"));

        game = new StandinGame().write("config/server.properties", "motd=Changed pack\n")
                .write(StartupIT.CONFIG, HASH_CHECK.formatted("SHA256", "1170a6053c8d0568c3b4d591e68326df4ea1cb4fa54a528d49f83a53f1ace2d0"));
        assertEquals(0, game.play("menu\n"));
        // The custom text replaces the default one, and with topmost off the dialog prints without
        // the topmost tag.
        assertTrue(game.output().contains("[DIALOG] File Validation: Restore server.properties."));
    }

    @Test
    void errorsOfTheChecksShowInDebugModeOnly() throws Exception {
        StandinGame game = new StandinGame().write(StartupIT.CONFIG, DATE_CHECK.formatted(true, "config/missing.json", "FileOlder"));
        assertEquals(0, game.play("menu\n"));
        // Errors of a check are always shown topmost, whatever the warning setting; the missing
        // file raises FileNotFoundException.
        assertTrue(game.output().contains("[DIALOG topmost] File Validation Error: Error checking file config/missing.json: java.io.FileNotFoundException"));

        game = new StandinGame().write(StartupIT.CONFIG, DATE_CHECK.formatted(false, "config/missing.json", "FileOlder"));
        assertEquals(0, game.play("menu\n"));
        assertFalse(game.output().contains("File Validation"));
    }
}
