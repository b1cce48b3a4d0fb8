/*
 * Boots the game in the headless host, picks the fifth main-menu item, and checks that the MIDlet
 * drops its canvas and stops being current.
 */
import static org.junit.Assert.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitDestroysTheMidlet() {
        Host.boot();
        assertSame(KBH.getMIDlet(), MIDletBridge.getCurrentMIDlet());
        Host.choose(4);
        assertNull(KBH.getMIDlet().myCanvas);
        assertNotSame(KBH.getMIDlet(), MIDletBridge.getCurrentMIDlet());
    }
}
