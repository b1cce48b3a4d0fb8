/*
 * Keeps two spaceman obstacles in parallel static arrays and scrolls, draws and respawns them the
 * way the airships are handled, with other numbers. reset spawns both much higher, at 1350 plus
 * randomInt(300). updateX and updateY move the slots with the view, and recycle drops slot 0 and
 * places a new slot 1 185 px further right. After every move spacemanDrawX is one pixel right of x
 * and spacemanBottom equals y.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Spaceman {
    public static Image spacemanImage;

    public static int[] spacemanX = new int[2];
    public static int[] spacemanY = new int[2];
    public static int[] spacemanState = new int[2];
    public static int[] spacemanDrawX = new int[2];
    public static int[] spacemanBottom = new int[2];

    public static int spacemanWidth;
    public static int spacemanHeight;

    public Spaceman() {
        try {
            spacemanImage = Image.createImage("/176/spaceman.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
        for (int i = 0; i < spacemanX.length; i++) {
            spacemanState[i] = 0;
            // For example, randomInt(30) returning 10 puts slot 0 at x = 200 and slot 1 at x =
            // 380.
            spacemanX[i] = i * (170 + GameCanvas.randomInt(30)) + 200;
            int spawnY = GameCanvas.randomInt(300) + 1350;
            spacemanY[i] = spawnY;
            spacemanDrawX[i] = spacemanX[i] + 1;
            spacemanBottom[i] = spawnY;
        }
        spacemanWidth = 28;
        spacemanHeight = 45;
    }

    public static void draw(Graphics g) {
        int shakeOffset = 0;
        // Same 3 px blink jolt as the background, so the spacemen shake with the scene.
        if (Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength) {
            boolean shakeLeft = (Player2.actionTimer % 2 == 0);
            shakeOffset = shakeLeft ? -3 : 3;
        }
        for (int i = 0; i < spacemanX.length; i++) {
            if (spacemanState[i] < 2 &&
                GameCanvas.isImageOnScreen(spacemanImage, spacemanX[i],
                                     208 -
                                     (spacemanY[i] + shakeOffset))) {
                g.drawImage(spacemanImage, spacemanX[i],
                            208 -
                            (spacemanY[i] + shakeOffset), 0);
            }
        }
    }

    public static void updateX() {
        for (int i = 0; i < spacemanX.length; i++) {
            // Moves exactly as far as the land strip each frame, scrollSpeed / maxValue in integer
            // division, one pixel less than the airships.
            spacemanX[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 0;
            spacemanDrawX[i] = spacemanX[i] + 1;
        }
    }

    public static void updateY() {
        for (int i = 0; i < spacemanX.length; i++) {
            spacemanY[i] -= Player2.verticalScroll;
            spacemanBottom[i] = spacemanY[i];
        }
    }

    public static void recycle() {
        // Writes slot 1 directly after the shift, so this relies on two slots; the new height
        // comes from the reset band lowered by Player2.altitude.
        for (int i = 0; i < spacemanX.length - 1; i++) {
            spacemanState[i] = spacemanState[i + 1];
            spacemanX[i] = spacemanX[i + 1];
            spacemanY[i] = spacemanY[i + 1];
            spacemanDrawX[i] = spacemanDrawX[i + 1];
            spacemanBottom[i] = spacemanBottom[i + 1];
        }
        spacemanX[1] = spacemanX[0] + 185;
        int newY = GameCanvas.randomInt(300) + 1350 - Player2.altitude;
        spacemanY[1] = newY;
        spacemanDrawX[1] = spacemanX[1] + 1;
        spacemanBottom[1] = newY;
        spacemanState[1] = 0;
    }
}
