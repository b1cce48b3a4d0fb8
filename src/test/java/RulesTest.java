/*
 * Checks the game's pure rules (rectangle and screen overlap, random ranges, record storage,
 * collisions, slot recycling, image reading and font widths) against the running MIDlet's static
 * state. Private methods are called through reflection with setAccessible. Each test resets or
 * restores the shared fields it changes so that the other tests still see a usable game.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.lang.reflect.Method;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class RulesTest {
    @BeforeClass
    public static void start() {
        Host.boot();
        GameCanvas.musicMuted = true;
    }

    @Test
    public void rectanglesOverlapOnSharedEdgesAndWhenCoveredVertically() {
        // The arguments are two rectangles given as corner pairs; here they meet only at the point
        // (10,10), which still counts as an overlap.
        assertTrue(GameCanvas.rectsOverlap(0, 0, 10, 10, 10, 10, 20, 20));
        // A one-pixel gap between x 10 and x 11 is expected not to overlap.
        assertFalse(GameCanvas.rectsOverlap(0, 0, 10, 10, 11, 0, 20, 10));
        // The second rectangle's y span of 10 to 20 lies inside the first's 0 to 30, and their x
        // spans share 5 to 10.
        assertTrue(GameCanvas.rectsOverlap(5, 0, 15, 30, 0, 10, 10, 20));
        // A rectangle whose x span lies inside the other's, with the same y span, is expected to
        // report no overlap.
        assertFalse(GameCanvas.rectsOverlap(0, 0, 30, 10, 10, 0, 20, 10));
    }

    @Test
    public void imageIsOnScreenWhileAnEdgeIsInside() {
        Image image = Image.createImage(10, 10);
        // At (170,205) a 10x10 image still has its top-left corner inside the screen.
        assertTrue(GameCanvas.isImageOnScreen(image, 170, 205));
        assertTrue(GameCanvas.isImageOnScreen(image, -5, -5));
        assertFalse(GameCanvas.isImageOnScreen(image, -11, 0));
        assertFalse(GameCanvas.isImageOnScreen(image, 0, 209));
        // This 200-wide image spans from x -10 to 190, so neither left nor right edge is inside
        // and it counts as off screen.
        assertFalse(GameCanvas.isImageOnScreen(Image.createImage(200, 10), -10, 0));
    }

    @Test
    public void randomIntStaysInRangeForNegativeDraws() {
        Random saved = GameCanvas.random;
        // The forced draw of -7 with bound 5 makes -7 % 5 equal to -2, and the expected 2 is its
        // magnitude.
        GameCanvas.random = new Random() {
            public int nextInt() {
                return -7;
            }
        };
        try {
            assertEquals(2, GameCanvas.randomInt(5));
        } finally {
            // The shared Random is restored so later draws in the game are not stuck at -7.
            GameCanvas.random = saved;
        }
    }

    @Test
    public void recordIsStoredOneDigitPerByteAndAnEmptyStoreLoadsZero() throws Exception {
        ScoreStore.savedScore = 1203;
        GameCanvas.scoreStore.save();
        RecordStore store = RecordStore.openRecordStore("KBH", false);
        // Each decimal digit of the record takes one byte, so 1203 is stored as 1, 2, 0, 3 in
        // record 1.
        assertArrayEquals(new byte[] {1, 2, 0, 3}, store.getRecord(1));
        store.closeRecordStore();
        ScoreStore.savedScore = 0;
        GameCanvas.scoreStore.load();
        assertEquals(1203, ScoreStore.savedScore);

        // With the store deleted, load is expected to leave the record at zero.
        RecordStore.deleteRecordStore("KBH");
        GameCanvas.scoreStore.load();
        assertEquals(0, ScoreStore.savedScore);
    }

    @Test
    public void pickupsScoreOnceRefuelToAHundredAndBombsEmptyTheTank() throws Exception {
        Method checkCollisions = GameThread.class.getDeclaredMethod("checkCollisions");
        checkCollisions.setAccessible(true);
        Balloons.reset();
        CanisterBalloons.reset();
        BombBalloons.reset();
        // Placing the hand at (1000,1000) with a 10x10 weapon means only items moved to
        // (1005,1005) can touch it.
        Player2.handX = 1000;
        Player2.handY = 1000;
        Player2.weaponWidth = 10;
        Player2.weaponHeight = 10;

        Balloons.drawXs[0] = 1005;
        Balloons.drawYs[0] = 1005;
        Player2.points = 0;
        checkCollisions.invoke(null);
        // Two collision passes still add only 100, so a balloon scores once.
        checkCollisions.invoke(null);
        assertEquals(100, Player2.points);
        Balloons.drawXs[0] = 0;

        CanisterBalloons.renderX[0] = 1005;
        CanisterBalloons.renderY[0] = 1005;
        Player2.energy = 90;
        checkCollisions.invoke(null);
        // A canister fills the tank up to 100, not to 90 plus a fixed amount.
        assertEquals(100, Player2.energy);
        Player2.energy = 50;
        checkCollisions.invoke(null);
        // A second pass at energy 50 changes nothing, so the canister refuels only once.
        assertEquals(50, Player2.energy);
        CanisterBalloons.renderX[0] = 0;

        BombBalloons.hitXs[0] = 1005;
        BombBalloons.hitYs[0] = 1005;
        checkCollisions.invoke(null);
        assertEquals(0, Player2.energy);
    }

    @Test
    public void recyclingKeepsTheSlotsInOrderAndSpaced() {
        Airship.reset();
        // After recycling, the old second slot becomes the first and the new second slot is placed
        // 400 to the right with state 0.
        int next = Airship.airshipX[1];
        Airship.recycle();
        assertEquals(next, Airship.airshipX[0]);
        assertEquals(next + 400, Airship.airshipX[1]);
        assertEquals(0, Airship.airshipState[1]);

        Shrubs.spawn();
        // The first shrub is moved far off screen so recycle drops it and shifts the other five
        // down.
        Shrubs.xs[0] = -1000;
        int[] rest = {Shrubs.xs[1], Shrubs.xs[2], Shrubs.xs[3], Shrubs.xs[4], Shrubs.xs[5]};
        int width = Shrubs.widths[0];
        Shrubs.recycle();
        for (int i = 0; i < 5; i++) {
            assertEquals(rest[i], Shrubs.xs[i]);
        }
        // The new last shrub goes 200 past the previous last one and reuses the dropped shrub's
        // width.
        assertEquals(rest[4] + 200, Shrubs.xs[5]);
        assertEquals(width, Shrubs.widths[5]);

        Sparkles.reset();
        Sparkles.recycle();
        // After a reset and a recycle the stars start at x 18 and are spaced 18 apart.
        assertEquals(18, Sparkles.starXs[0]);
        assertEquals(Sparkles.starXs[13] + 18, Sparkles.starXs[14]);
    }

    @Test
    public void packedImageIsReadWholeWhenTheStreamDeliversItInParts() throws Exception {
        Method readImage = GameCanvas.class.getDeclaredMethod("readImage", DataInputStream.class, int.class);
        readImage.setAccessible(true);
        InputStream resource = RulesTest.class.getResourceAsStream("/176/item.png");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int c; (c = resource.read()) != -1; ) {
            bytes.write(c);
        }
        byte[] png = bytes.toByteArray();
        int half = png.length / 2;
        // Splitting the bytes into two streams means a single read stops at the halfway point, so
        // readImage must keep reading until it has png.length bytes.
        DataInputStream in = new DataInputStream(new SequenceInputStream(
            new ByteArrayInputStream(png, 0, half), new ByteArrayInputStream(png, half, png.length - half)));
        Image image = (Image) readImage.invoke(null, in, png.length);
        assertEquals(Image.createImage("/176/item.png").getWidth(), image.getWidth());
        // Nothing is left in the stream, so exactly the declared length was consumed.
        assertEquals(-1, in.read());
    }

    @Test
    public void fontWidthsComeFromTheTablesAndUnknownCharactersAreSkipped() {
        assertEquals(5, BitmapFont.measureWidth("3", BitmapFont.INFO_HEIGHT));
        // Cyrillic letters get widths from the tables as well: two letters measure 12 at
        // INFO_HEIGHT.
        assertEquals(12, BitmapFont.measureWidth("Аб", BitmapFont.INFO_HEIGHT));
        assertEquals(4, BitmapFont.measureWidth("3~", BitmapFont.INFO_HEIGHT));
        assertEquals(12, BitmapFont.getMetric(BitmapFont.INFO_HEIGHT));
    }
}
