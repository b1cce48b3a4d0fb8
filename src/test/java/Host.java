import javax.microedition.lcdui.Canvas;

import org.microemu.app.Headless;

/**
 * Starts KBH in MicroEmulator's headless host once per JVM and sends keys the way the host does.
 */
public final class Host {
    /**
     * Key codes are the ASCII values of '*', '0' and '9', as the host sends them.
     */
    public static final int STAR = 42, ZERO = 48, NINE = 57;

    public interface Condition {
        boolean holds() throws Exception;
    }

    /** Starts the MIDlet and waits for the main menu. */
    public static GameCanvas boot() {
        // The MIDlet outlives each test class, so the headless host starts only once per JVM and
        // later calls just wait.
        if (KBH.getMIDlet() == null) {
            Headless.main(new String[] {"--usesystemclassloader", "KBH"});
        }
        // menuIndex 1 is the main menu.
        waitFor(() -> KBH.getMIDlet() != null && KBH.getMIDlet().myCanvas != null && GameCanvas.menu.menuIndex == 1);
        return KBH.getMIDlet().myCanvas;
    }

    public static void waitFor(Condition condition) {
        // Polls every 10 ms and fails after 30 s, so a stuck game fails the test instead of
        // hanging it.
        long deadline = System.currentTimeMillis() + 30000L;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the game");
            }
            sleep(10);
        }
    }

    private static boolean holds(Condition condition) {
        try {
            return condition.holds();
        } catch (Exception e) {
            // Lets lambdas throw checked exceptions, such as those from reflection, without
            // declaring them.
            throw new RuntimeException(e);
        }
    }

    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    public static void key(int keyCode) {
        GameCanvas canvas = KBH.getMIDlet().myCanvas;
        // Both events are sent, so handlers acting on either one see a full keystroke.
        canvas.keyPressed(keyCode);
        canvas.keyReleased(keyCode);
    }

    public static void action(int gameAction) {
        key(KBH.getMIDlet().myCanvas.getKeyCode(gameAction));
    }

    /** From the main menu, picks item n (0-based) with Down presses and Fire. */
    public static void choose(int n) {
        for (int i = 0; i < n; i++) {
            action(Canvas.DOWN);
        }
        action(Canvas.FIRE);
    }

    /** Fires at the given angle and waits for the run's results. */
    public static void launchAndLand(final int angle) {
        // Stops only on an exact match, so the angle must lie within the aiming limits (10 to 60)
        // and be reachable by the Up/Down steps.
        while (Player2.launchAngle != angle) {
            action(Player2.launchAngle < angle ? Canvas.UP : Canvas.DOWN);
        }
        action(Canvas.FIRE);
        waitFor(() -> ScoreStore.showResults);
    }
}
