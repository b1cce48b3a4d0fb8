/*
 * Maintains two scrolling clouds, each of which can be hit once to play a lightning flash. reset
 * seeds them, and the move methods shift them with the player's scroll step and altitude gain.
 * paint draws them and steps the flash, and recycle replaces slot 0 with slot 1 and spawns a new
 * cloud 175 to the right. renderX/renderY form a hit box offset 14 right of and 26 below
 * xPos/yPos, which GameThread tests while lightState is 0.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Cloud {

    public static Image cloudImage;
    private static Image[] lightImages = new Image[4];
    public static int[] xPos = new int[2];
    public static int[] yPos = new int[2];
    public static int[] lightState = new int[2];
    public static int[] renderX = new int[2];
    public static int[] renderY = new int[2];
    public static int cloudWidth, cloudHeight;

    public Cloud() {
        try {
            cloudImage         = Image.createImage("/176/tucha.png");
            lightImages[0]     = Image.createImage("/176/light1.png");
            lightImages[1]     = Image.createImage("/176/light2.png");
            lightImages[2]     = Image.createImage("/176/light3.png");
            lightImages[3]     = Image.createImage("/176/light4.png");
        } catch (Exception e) { e.printStackTrace(); }
    }

    public static void reset() {
        for (int i = 0; i < 2; i++) {
            lightState[i] = 0;
            xPos[i] = i * (150 + GameCanvas.randomInt(50)) + 50;
            yPos[i] = GameCanvas.randomInt(360) + 180;
            renderX[i] = xPos[i] + 14;
            renderY[i] = yPos[i] - 26;
        }
        cloudWidth  = 24;
        cloudHeight = 22;
    }

    public static void paint(Graphics g) {
        int shake = 0;
        if (Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength)
            shake = (Player2.actionTimer % 2 == 0) ? -3 : 3;
        for (int i = 0; i < 2; i++) {
            if (GameCanvas.isImageOnScreen(cloudImage,
                    xPos[i], 208 - (yPos[i] + shake)))
                g.drawImage(cloudImage, xPos[i], 208 - (yPos[i] + shake), 0);

            // GameThread sets lightState to 1 on a hit, and each paint advances it one step. At 1
            // it draws the first image pair, at 2 the second, and at 3 it draws no flash. Testing
            // 2 before 1 keeps a cloud from showing both pairs in one frame. Because lightState
            // never returns to 0, a cloud is hit only once.
            if (lightState[i] == 2) {
                // The lightning images are drawn without the on-screen test used for the cloud
                // itself.
                g.drawImage(lightImages[1], xPos[i] + 17, 208 - (yPos[i] - 26 + shake), 0);
                g.drawImage(lightImages[3], xPos[i] + 35, 208 - (yPos[i] - 28 + shake), 0);
                lightState[i] = 3;
            }
            if (lightState[i] == 1) {
                g.drawImage(lightImages[0], xPos[i] + 17, 208 - (yPos[i] - 26 + shake), 0);
                g.drawImage(lightImages[2], xPos[i] + 35, 208 - (yPos[i] - 28 + shake), 0);
                lightState[i] = 2;
            }
        }
    }

    public static void moveHorizontal() {
        for (int i = 0; i < 2; i++) {
            xPos[i] -= (Player2.scrollSpeed / GameCanvas.maxValue + 0);
            renderX[i] = xPos[i] + 14;
        }
    }

    public static void moveVertical() {
        for (int i = 0; i < 2; i++) {
            yPos[i] -= Player2.verticalScroll;
            renderY[i] = yPos[i] - 26;
        }
    }

    public static void recycle() {
        for (int i = 0; i < 1; i++) {
            lightState[i] = lightState[i+1];
            xPos[i]       = xPos[i+1];
            yPos[i]       = yPos[i+1];
            renderX[i]    = renderX[i+1];
            renderY[i]    = renderY[i+1];
        }
        xPos[1] = xPos[0] + 175;
        // Subtracting altitude puts the new cloud at a random height relative to the player's
        // present view, not the starting one.
        yPos[1] = GameCanvas.randomInt(360) + 380 - Player2.altitude;
        renderX[1] = xPos[1] + 14;
        renderY[1] = yPos[1] - 26;
        lightState[1] = 0;
    }
}
