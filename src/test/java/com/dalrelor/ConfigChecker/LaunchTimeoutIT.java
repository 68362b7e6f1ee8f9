/*
 * Gives the game a 5-second launch limit. Typing menu in time lets it end normally, while never
 * opening the menu makes it close itself with status 1 and a dialog.
 */
package com.dalrelor.ConfigChecker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The game closes when the main menu has not opened within the launch time limit. */
class LaunchTimeoutIT {
    static final String LIMIT = """
            "game launch time limit" {
                I:"1) Launch Timeout (IN SECONDS)"=5
                B:"2) Check game meets launch timeout?"=true
            }
            """;

    @Test
    void gameThatReachesTheMenuInTimeGoesOn() throws Exception {
        StandinGame game = new StandinGame().write(StartupIT.CONFIG, LIMIT);
        // Up to 8 seconds pass before input ends, longer than the 5-second limit.
        assertEquals(0, game.start().type("menu\n").end(8000));
        assertFalse(game.output().contains("Launch Timeout"));
    }

    @Test
    void gameThatTakesTooLongIsClosed() throws Exception {
        StandinGame game = new StandinGame().write(StartupIT.CONFIG, LIMIT);
        // No menu is typed, so the limit runs out well within the 30 seconds waited.
        assertEquals(1, game.start().end(30000));
        assertTrue(game.output().contains("[DIALOG topmost] Launch Timeout: The game did not finish starting within the 5 seconds set by the modpack author."));
    }
}
