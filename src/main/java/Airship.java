/*
 * Keeps two airship obstacles in parallel static arrays, one slot per airship, and scrolls, draws
 * and respawns them. The constructor loads the image and sets the two draw offsets, and reset
 * seeds both slots. updateX and updateY move them with the view each frame, and recycle drops slot
 * 0 and spawns a new slot 1 further right. Heights grow upward and become screen rows by being
 * subtracted from 208.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Airship {
    public static Image airshipImage;

    public static int[] airshipX = new int[2];
    public static int[] airshipY = new int[2];
    /**
     * States of 2 or more are not drawn; reset and recycle start each slot at 0.
     */
    public static int[] airshipState = new int[2];
    /**
     * airshipDrawX and airshipBottom are x and y shifted by drawOffsetX and drawOffsetY; every
     * method that moves a slot rewrites them so they stay in step.
     */
    public static int[] airshipDrawX = new int[2];
    public static int[] airshipBottom = new int[2];

    public static int airshipWidth;
    public static int airshipHeight;

    private static int drawOffsetX;
    private static int drawOffsetY;

    public Airship() {
        try {
            airshipImage = Image.createImage("/176/airship.png");
            drawOffsetX = 5;
            drawOffsetY = -3;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
        for (int i = 0; i < airshipX.length; i++) {
            airshipState[i] = 0;
            // Slot 1 starts about 400 px after slot 0; for example, randomInt(40) returning 10 for
            // i = 1 gives x = 470.
            airshipX[i] = 400 * i + GameCanvas.randomInt(40) + 60;
            int spawnY = GameCanvas.randomInt(400) + 600;
            airshipY[i] = spawnY;
            airshipDrawX[i] = airshipX[i] + drawOffsetX;
            airshipBottom[i] = spawnY + drawOffsetY;
        }
        airshipWidth = 118;
        airshipHeight = 36;
    }

    public static void draw(Graphics g) {
        int shakeOffset = 0;
        // While the player blinks inside its action window the airships jolt 3 px, lower on even
        // timer values and higher on odd ones, using the same test as the background.
        if (Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength) {
            boolean shakeLeft = (Player2.actionTimer % 2 == 0);
            shakeOffset = shakeLeft ? -3 : 3;
        }
        for (int i = 0; i < airshipX.length; i++) {
            if (airshipState[i] < 2 && GameCanvas.isImageOnScreen(airshipImage, airshipX[i],
                                           208 -
                                           (airshipY[i] + shakeOffset))) {
                g.drawImage(airshipImage, airshipX[i],
                            208 -
                            (airshipY[i] + shakeOffset), 0);
            }
        }
    }

    public static void updateX() {
        for (int i = 0; i < airshipX.length; i++) {
            // Integer division plus one, so airships move one pixel per frame more than the land
            // strip; scrollSpeed 7 with maxValue 4 moves them 2 px.
            airshipX[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 1;
            airshipDrawX[i] = airshipX[i] + drawOffsetX;
        }
    }

    public static void updateY() {
        for (int i = 0; i < airshipX.length; i++) {
            airshipY[i] -= Player2.verticalScroll;
            airshipBottom[i] = airshipY[i] + drawOffsetY;
        }
    }

    public static void recycle() {
        // Shifts slot 1 into slot 0 and then writes slot 1 directly, so this relies on the arrays
        // holding two entries.
        for (int i = 0; i < airshipX.length - 1; i++) {
            airshipState[i] = airshipState[i + 1];
            airshipX[i] = airshipX[i + 1];
            airshipY[i] = airshipY[i + 1];
            airshipDrawX[i] = airshipDrawX[i + 1];
            airshipBottom[i] = airshipBottom[i + 1];
        }
        airshipX[1] = airshipX[0] + 400;
        // The new height comes from the same band as reset, lowered by Player2.altitude.
        int newY = GameCanvas.randomInt(400) + 600 - Player2.altitude;
        airshipY[1] = newY;
        airshipDrawX[1] = airshipX[1] + drawOffsetX;
        airshipBottom[1] = newY + drawOffsetY;
        airshipState[1] = 0;
    }
}
