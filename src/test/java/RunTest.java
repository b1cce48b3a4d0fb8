/*
 * Drives a full one-player run and a paused run through key presses, reading the game's static
 * fields to follow aiming, flight, landing and results. The two tests share the running MIDlet and
 * each ends back on the main menu (index 1).
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class RunTest {
    @BeforeClass
    public static void start() {
        Host.boot();
    }

    @Test
    public void onePlayerRunLaunchesFliesEndsAndSavesTheRecord() throws Exception {
        // Digit 9 clears the saved record, so this run's total must become a new record.
        Host.key(Host.NINE);
        Host.choose(0);
        assertTrue(GameCanvas.aiming);
        assertEquals(45, Player2.launchAngle);
        // Twenty presses from 45 stop at 60, so the angle is capped there.
        for (int i = 0; i < 20; i++) {
            Host.action(Canvas.UP);
        }
        assertEquals(60, Player2.launchAngle);
        for (int i = 0; i < 60; i++) {
            // Key code 56, the digit 8, lowers the angle; sixty presses stop at the lower cap of
            // 10.
            Host.key(56);
        }
        assertEquals(10, Player2.launchAngle);

        Host.action(Canvas.FIRE);
        Host.waitFor(() -> !GameCanvas.aiming && Player2.scrollSpeed > 0);
        // The start speed is launch power times cosTable[0], raised to at least 20000.
        int launch = Math.max(20000, Player2.launchPower * GameThread.cosTable[0]);
        assertEquals(launch, Player2.scrollSpeed);

        GameCanvas canvas = KBH.getMIDlet().myCanvas;
        // UP is held with a raw press, without a release, until energy starts to fall.
        canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
        Host.waitFor(() -> Player2.energy < 100);
        canvas.keyReleased(canvas.getKeyCode(Canvas.UP));
        // Energy is expected to drop in steps of 2, so it stays even.
        assertEquals(0, Player2.energy % 2);

        Host.waitFor(() -> ScoreStore.showResults);
        assertTrue(Player2.finished);
        assertFalse(GameThread.getActive());
        // A run ends on a platform, on a balloon, or at altitude 4 with scroll speed 40000.
        assertTrue(Player2.onPlatform || Player2.onBalloon || Player2.altitude == 4 && Player2.scrollSpeed == 40000);
        assertTrue(Player2.distance > 0);
        assertTrue(Player2.maxHeight >= 15);
        int total = Player2.points + Player2.distance;

        // The first FIRE on the results screen finishes the game and fills the table.
        Host.action(Canvas.FIRE);
        assertTrue(ScoreStore.gameOver);
        assertEquals(1, ScoreStore.scoreTable[0][0]);
        assertEquals(total, ScoreStore.scoreTable[0][1]);
        assertTrue(ScoreStore.newRecord);
        // Clearing the field and reloading proves the record was written to storage.
        ScoreStore.savedScore = 0;
        GameCanvas.scoreStore.load();
        assertEquals(total, ScoreStore.savedScore);

        Host.action(Canvas.FIRE);
        assertEquals(1, GameCanvas.menu.menuIndex);
    }

    @Test
    public void starPausesTheRunUntilContinue() {
        Host.choose(0);
        // Star during aiming opens the pause menu (index 3), and the power meter must stop moving.
        Host.key(Host.STAR);
        assertEquals(3, GameCanvas.menu.menuIndex);
        Host.sleep(100);
        int meter = GameCanvas.gameThread.powerMeter;
        Host.sleep(300);
        assertEquals(meter, GameCanvas.gameThread.powerMeter);
        Host.choose(1);
        assertEquals(1, GameCanvas.menu.menuIndex);

        Host.choose(0);
        // A second run is launched and paused in flight; distance and altitude must hold still.
        Host.action(Canvas.FIRE);
        Host.waitFor(() -> Player2.distance > 0);
        Host.key(Host.STAR);
        Host.sleep(100);
        int distance = Player2.distance, height = Player2.altitude;
        Host.sleep(300);
        assertEquals(distance, Player2.distance);
        assertEquals(height, Player2.altitude);
        assertFalse(ScoreStore.showResults);
        // FIRE picks continue, switching to menu 0, and the flight resumes.
        Host.action(Canvas.FIRE);
        assertEquals(0, GameCanvas.menu.menuIndex);
        Host.waitFor(() -> Player2.distance != distance || ScoreStore.showResults);
        Host.waitFor(() -> ScoreStore.showResults);
        // The first FIRE leaves the results screen and the second returns to the main menu.
        Host.action(Canvas.FIRE);
        Host.action(Canvas.FIRE);
        assertEquals(1, GameCanvas.menu.menuIndex);
    }
}
