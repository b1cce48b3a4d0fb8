/*
 * Plays a three-player game to check turn order and the sorted score table, then starts new games
 * with other player counts. The game keeps running between tests, so each step depends on the menu
 * state the previous step left.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayersTest {
    @BeforeClass
    public static void start() {
        Host.boot();
    }

    @Test
    public void playersTakeTurnsAndTheTableIsSortedByTotal() {
        // From the main menu this reaches menu 2, where the next choice picks a game size; item 1
        // gives last row 2, meaning three players counted from zero.
        Host.choose(1);
        assertEquals(2, GameCanvas.menu.menuIndex);
        Host.choose(1);
        assertEquals(2, ScoreStore.getLastRow());
        int[] totals = new int[3];
        for (int player = 0; player < 3; player++) {
            assertTrue(ScoreStore.turnPending);
            assertEquals(player, ScoreStore.getCurrentPlayer());
            // Any key, here digit 5, is expected to clear the pending-turn prompt before the
            // player aims.
            Host.key(Host.ZERO + 5);
            assertFalse(ScoreStore.turnPending);
            // Angles 10, 30 and 50 give each player a different run, so the totals are likely to
            // differ.
            Host.launchAndLand(10 + 20 * player);
            totals[player] = Player2.points + Player2.distance;
            Host.action(Canvas.FIRE);
        }
        assertTrue(ScoreStore.gameOver);
        boolean[] seen = new boolean[3];
        for (int row = 0; row < 3; row++) {
            int player = ScoreStore.scoreTable[row][0];
            // Table rows hold a 1-based player number and that player's total, sorted high to low.
            assertEquals(totals[player - 1], ScoreStore.scoreTable[row][1]);
            assertFalse(seen[player - 1]);
            seen[player - 1] = true;
            if (row > 0) {
                assertTrue(ScoreStore.scoreTable[row - 1][1] >= ScoreStore.scoreTable[row][1]);
            }
        }

        Host.action(Canvas.FIRE);
        Host.choose(1);
        Host.choose(0);
        // The new game started here has last row 1, which means two players.
        assertEquals(1, ScoreStore.getLastRow());
        Host.key(Host.ZERO + 5);
        Host.key(Host.STAR);
        Host.choose(1);
        Host.choose(1);
        Host.choose(2);
        // This menu path ends in a four-player game, which again opens with a pending turn.
        assertEquals(3, ScoreStore.getLastRow());
        assertTrue(ScoreStore.turnPending);
    }
}
