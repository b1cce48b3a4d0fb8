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
        Host.choose(0);
        assertTrue(GameCanvas.timedMode);
        assertEquals(45, Player2.startHeight);
        for (int i = 0; i < 20; i++) {
            Host.action(Canvas.UP);
        }
        assertEquals(60, Player2.startHeight);
        for (int i = 0; i < 60; i++) {
            Host.key(56);
        }
        assertEquals(10, Player2.startHeight);

        Host.action(Canvas.FIRE);
        Host.waitFor(() -> !GameCanvas.timedMode && Player2.scrollSpeed > 0);
        int launch = Math.max(20000, Player2.baseWidth * GameThread.decelTable[0]);
        assertEquals(launch, Player2.scrollSpeed);

        GameCanvas canvas = KBH.getMIDlet().myCanvas;
        canvas.keyPressed(canvas.getKeyCode(Canvas.UP));
        Host.waitFor(() -> Player2.energy < 100);
        canvas.keyReleased(canvas.getKeyCode(Canvas.UP));
        assertEquals(0, Player2.energy % 2);

        Host.waitFor(() -> ScoreStore.hasRecord);
        assertTrue(Player2.finished);
        assertFalse(GameThread.getActive());
        assertTrue(Player2.onPlatform || Player2.onBalloon || Player2.altitude == 4 && Player2.scrollSpeed == 40000);
        assertTrue(Player2.score > 0);
        assertTrue(Player2.tick >= 15);
        int total = Player2.frameCount + Player2.score;

        Host.action(Canvas.FIRE);
        assertTrue(ScoreStore.gameOver);
        assertEquals(1, ScoreStore.scoreTable[0][0]);
        assertEquals(total, ScoreStore.scoreTable[0][1]);
        assertTrue(ScoreStore.ready);
        ScoreStore.savedScore = 0;
        GameCanvas.scoreStore.load();
        assertEquals(total, ScoreStore.savedScore);

        Host.action(Canvas.FIRE);
        assertEquals(1, GameCanvas.menu.menuIndex);
    }

    @Test
    public void starPausesTheRunUntilContinue() {
        Host.choose(0);
        Host.key(Host.STAR);
        assertEquals(3, GameCanvas.menu.menuIndex);
        Host.sleep(100);
        int meter = GameCanvas.gameThread.fadeLevel;
        Host.sleep(300);
        assertEquals(meter, GameCanvas.gameThread.fadeLevel);
        Host.choose(1);
        assertEquals(1, GameCanvas.menu.menuIndex);

        Host.choose(0);
        Host.action(Canvas.FIRE);
        Host.waitFor(() -> Player2.score > 0);
        Host.key(Host.STAR);
        Host.sleep(100);
        int distance = Player2.score, height = Player2.altitude;
        Host.sleep(300);
        assertEquals(distance, Player2.score);
        assertEquals(height, Player2.altitude);
        assertFalse(ScoreStore.hasRecord);
        Host.action(Canvas.FIRE);
        assertEquals(0, GameCanvas.menu.menuIndex);
        Host.waitFor(() -> Player2.score != distance || ScoreStore.hasRecord);
        Host.waitFor(() -> ScoreStore.hasRecord);
        Host.action(Canvas.FIRE);
        Host.action(Canvas.FIRE);
        assertEquals(1, GameCanvas.menu.menuIndex);
    }
}
