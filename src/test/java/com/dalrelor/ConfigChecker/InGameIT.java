/*
 * Checks the chat lines printed when a world is joined, and whether a greeting edited in the
 * settings file during play is picked up. Joins and config screens are typed as commands, while
 * the test edits the settings file as the game keeps running.
 */
package com.dalrelor.ConfigChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/** In game: chat when a world loads, and config edits from the config screen. */
class InGameIT {
    static final String GREETING = """
            "Customisable Chat Greeting Message" {
                B:"1) Display Chat Greeting Message?"=true
                S:"2) Greeting Message Text"=%s
                S:"3) Greeting Message Color"=Red
            }
            "Recommended RAM Chat Message" {
                I:"1) Ram Recommended (IN MB)"=51200
            }
            """;

    /**
     * Chat sent to the player is printed by PlayerEntity with this tag.
     */
    static List<String> chat(StandinGame game) throws Exception {
        return game.output().lines().filter(line -> line.startsWith("[CHAT] ")).toList();
    }

    @Test
    void joinShowsTheGreetingAndRamWarningOncePerMenuOpening() throws Exception {
        StandinGame game = new StandinGame().write(StartupIT.CONFIG, GREETING.formatted("Welcome to the test pack!"));
        assertEquals(0, game.play("join\njoin\nmenu\njoin\n"));
        List<String> chat = chat(game);
        // The second join comes before any new menu opening and adds nothing, leaving a greeting
        // and a RAM line for each of the first and third joins.
        assertEquals(4, chat.size(), chat::toString);
        for (int line = 0; line < 4; line += 2) {
            // Red is the § code c, followed by bold's l.
            assertEquals("[CHAT] \u00a7c\u00a7lWelcome to the test pack!", chat.get(line));
            assertTrue(chat.get(line + 1).matches("\\[CHAT] \u00a7e\u00a7l\\[Config Checker] You only have [0-9.]+ MB of RAM assigned to this modpack\\..*"), chat.get(line + 1));
        }
    }

    /** Plays a launch whose greeting is edited in the file after the first join; returns the greetings in chat. */
    static List<String> editGreeting(boolean locked, String commands) throws Exception {
        StandinGame game = new StandinGame().write(StartupIT.CONFIG, GREETING.formatted("Old greeting"));
        if (locked) {
            game.write("config/concheckrmd.lock", "");
        }
        // Waiting for the greeting in the output makes the edit below land after the game has read
        // the old text.
        game.start().type("join\n").await("output.txt", "Old greeting");
        game.write(StartupIT.CONFIG, game.read(StartupIT.CONFIG).replace("Old greeting", "New greeting"));
        assertEquals(0, game.type(commands).end(0));
        assertEquals(locked, game.output().contains("[DIALOG topmost] Message: The modpack creator has disabled editing of this config file."));
        // Cutting 11 characters drops the 7 of "[CHAT] " and the 4 of the red and bold codes,
        // leaving the greeting text.
        return chat(game).stream().filter(line -> line.contains("greeting")).map(line -> line.substring(11)).toList();
    }

    @Test
    void configEditsAreReadForThisModUnlessLocked() throws Exception {
        // A config command for another mod leaves the old greeting in use; the one for concheckrmd
        // then brings in the edited text.
        assertEquals(List.of("Old greeting", "Old greeting", "New greeting"),
                editGreeting(false, "config othermod\nmenu\njoin\nconfig concheckrmd\nmenu\njoin\n"));
        // With the lock file present, the edit is refused with a dialog and the greeting stays
        // old.
        assertEquals(List.of("Old greeting", "Old greeting"), editGreeting(true, "config concheckrmd\nmenu\njoin\n"));
    }
}
