/*
 * Checks start-up, main-menu navigation, the help and record screens, the sound toggle, the record
 * reset and host pause and resume. The MIDlet is booted once, and each test is first put back on
 * the main menu because tests share the running game.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartAndMenuTest {
    @BeforeClass
    public static void start() {
        Host.boot();
    }

    @Before
    public void backToMainMenu() {
        // Resetting to menu 1 makes each test independent of the menu earlier tests left open.
        GameCanvas.menu.setMenu(1);
    }

    @Test
    public void startLoadsTheRecordAndShowsTheMainMenu() throws Exception {
        assertEquals(1, GameCanvas.menu.menuIndex);
        assertEquals("KBH", RecordStore.listRecordStores()[0]);
        // The record is expected to be zero on a fresh store.
        assertEquals(0, ScoreStore.savedScore);
        // The logo is expected to disappear on its own after start-up.
        Host.waitFor(() -> !GameCanvas.showLogo);
    }

    @Test
    public void upAndDownWrapAroundTheMainMenu() {
        // UP from item 0 wraps to the last item, 4, and DOWN from 4 wraps back to 0.
        Host.action(Canvas.UP);
        assertEquals(4, GameCanvas.menu.selectedItem);
        Host.action(Canvas.DOWN);
        assertEquals(0, GameCanvas.menu.selectedItem);
        // Key codes 56 and 50, the digits 8 and 2, move down and up like the game actions.
        Host.key(56);
        assertEquals(1, GameCanvas.menu.selectedItem);
        Host.key(50);
        assertEquals(0, GameCanvas.menu.selectedItem);
    }

    @Test
    public void helpOpensAndAnyKeyReturns() {
        Host.choose(2);
        assertTrue(GameCanvas.menu.showHelp);
        // While help is shown the menu index is 0; any key brings back menu 1.
        assertEquals(0, GameCanvas.menu.menuIndex);
        Host.key(Host.ZERO + 5);
        assertFalse(GameCanvas.menu.showHelp);
        assertEquals(1, GameCanvas.menu.menuIndex);
    }

    @Test
    public void recordScreenOpensAndAnyKeyReturns() {
        Host.choose(3);
        assertTrue(GameCanvas.menu.showRecord);
        Host.action(Canvas.FIRE);
        assertFalse(GameCanvas.menu.showRecord);
        assertEquals(1, GameCanvas.menu.menuIndex);
    }

    @Test
    public void zeroTogglesSoundAndStopsTheMusic() throws Exception {
        // The private music player field is read through reflection to see whether music is
        // playing.
        Field music = KBH.class.getDeclaredField("musicPlayer");
        music.setAccessible(true);
        // The test waits for music to start so the toggle has a player to stop.
        Host.waitFor(() -> music.get(null) != null);
        boolean muted = GameCanvas.musicMuted;
        Host.key(Host.ZERO);
        assertEquals(!muted, GameCanvas.musicMuted);
        assertNull(music.get(null));
        Host.key(Host.ZERO);
        assertEquals(muted, GameCanvas.musicMuted);

        // After music is started again, playing a sound is expected to stop it, leaving the player
        // closed and the field null.
        KBH.PlayMusic();
        Player player = (Player) music.get(null);
        KBH.LastTimeSoundPlay = 0;
        KBH.PlaySound(KBH.SOUND_HIT);
        assertNull(music.get(null));
        assertEquals(Player.CLOSED, player.getState());
    }

    @Test
    public void nineResetsTheSavedRecord() {
        ScoreStore.savedScore = 777;
        GameCanvas.scoreStore.save();
        // Digit 9 clears both the field and the stored record, since reloading still gives zero.
        Host.key(Host.NINE);
        assertEquals(0, ScoreStore.savedScore);
        ScoreStore.savedScore = 5;
        GameCanvas.scoreStore.load();
        assertEquals(0, ScoreStore.savedScore);
    }

    @Test
    public void hostPauseAndResumeKeepTheCanvasAndMenu() throws Exception {
        GameCanvas canvas = KBH.getMIDlet().myCanvas;
        Host.action(Canvas.DOWN);
        // A host pause followed by a start must keep the same canvas, menu and selection, and the
        // game thread must stay alive.
        MIDletBridge.getMIDletAccess(KBH.getMIDlet()).pauseApp();
        MIDletBridge.getMIDletAccess(KBH.getMIDlet()).startApp();
        assertSame(canvas, KBH.getMIDlet().myCanvas);
        assertEquals(1, GameCanvas.menu.menuIndex);
        assertEquals(1, GameCanvas.menu.selectedItem);
        assertTrue(GameCanvas.gameThread.isAlive());
    }
}
