/*
 * Keeps two canister-and-balloon pickups scrolling past the player. reset places them, and
 * moveHorizontal and moveVertical shift them each tick by the player's scroll step and altitude
 * gain. paint draws the live ones, and recycle drops slot 0 and spawns a new pickup to the right.
 * renderX/renderY mirror xPos/yPos as the hit box GameThread tests; a hit sets state to 1, which
 * stops both drawing and further pickups.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CanisterBalloons {

    public static int[] xPos = new int[2];
    public static int[] yPos = new int[2];
    public static int[] state = new int[2];
    public static int[] renderX = new int[2];
    public static int[] renderY = new int[2];
    public static Image canisterImage;
    public static Image balloonImage;
    public static int canisterWidth, canisterHeight;

    public CanisterBalloons() {
        try {
            canisterImage = Image.createImage("/176/kanistra.png");
            balloonImage  = Image.createImage("/176/baloon3.png");
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reset() {
        for (int i = 0; i < 2; i++) {
            state[i] = 0;
            // Slot 0 always starts at x 100; slot 1 starts a further 150 plus a random offset to
            // the right.
            xPos[i] = i * (150 + GameCanvas.randomInt(50)) + 100;
            yPos[i] = GameCanvas.randomInt(700) + 100;
            renderX[i] = xPos[i];
            renderY[i] = yPos[i];
        }
        canisterWidth  = 16;
        canisterHeight = 26;
    }

    public static void paint(Graphics g) {
        int shake = 0;
        // While the player's action animation runs, shake alternates between -3 and 3 with the
        // parity of actionTimer, jolting the sprites 3 pixels up and down.
        if (Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength)
            shake = (Player2.actionTimer % 2 == 0) ? -3 : 3;
        for (int i = 0; i < 2; i++) {
            if (state[i] == 0) {
                // World y grows upward and is flipped against 208. The balloon sits 4 pixels left
                // of the canister and above it, overlapping the canister's top by 3 rows.
                if (GameCanvas.isImageOnScreen(balloonImage,
                        xPos[i] - 4, 208 - (yPos[i] + balloonImage.getHeight() - 3 + shake)))
                    g.drawImage(balloonImage, xPos[i] - 4,
                        208 - (yPos[i] + balloonImage.getHeight() - 3 + shake), 0);
                if (GameCanvas.isImageOnScreen(canisterImage, xPos[i],
                        208 - (yPos[i] + shake)))
                    g.drawImage(canisterImage, xPos[i],
                        208 - (yPos[i] + shake), 0);
            }
        }
    }

    public static void moveHorizontal() {
        for (int i = 0; i < 2; i++) {
            xPos[i] -= (Player2.scrollSpeed / GameCanvas.maxValue + 0);
            renderX[i] = xPos[i];
        }
    }

    public static void moveVertical() {
        for (int i = 0; i < 2; i++) {
            yPos[i] -= Player2.verticalScroll;
            renderY[i] = yPos[i];
        }
    }

    public static void recycle() {
        // Slot 1 is copied over slot 0, so the pickup previously in slot 0 is always the one
        // dropped.
        for (int i = 0; i < 1; i++) {
            state[i]   = state[i+1];
            xPos[i]    = xPos[i+1];
            yPos[i]    = yPos[i+1];
            renderX[i] = renderX[i+1];
            renderY[i] = renderY[i+1];
        }
        xPos[1] = xPos[0] + 200;
        // Subtracting altitude places the new pickup relative to the player's current height
        // rather than the starting view.
        yPos[1] = GameCanvas.randomInt(700) + 200 - Player2.altitude;
        renderX[1] = xPos[1];
        renderY[1] = yPos[1];
        state[1] = 0;
    }
}
