/*
 * Keeps two sputnik obstacles in parallel static arrays and scrolls, draws and respawns them the
 * way the airships are handled, with other numbers. reset spawns both at 1350 plus randomInt(300),
 * in the same band as the spacemen. updateX and updateY move the slots with the view, and recycle
 * drops slot 0 and places a new slot 1 230 px further right. After every move sputnikDrawX equals
 * x and sputnikBottom is y plus 2.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sputnik {
    public static Image sputnikImage;

    public static int[] sputnikX = new int[2];
    public static int[] sputnikY = new int[2];
    public static int[] sputnikState = new int[2];
    public static int[] sputnikDrawX = new int[2];
    public static int[] sputnikBottom = new int[2];

    public static int sputnikWidth;
    public static int sputnikHeight;

    public Sputnik() {
        try {
            sputnikImage = Image.createImage("/176/sputnik.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void reset() {
        for (int i = 0; i < sputnikX.length; i++) {
            sputnikState[i] = 0;
            // For example, randomInt(60) returning 20 puts slot 0 at x = 150 and slot 1 at x =
            // 370.
            sputnikX[i] = i * (200 + GameCanvas.randomInt(60)) + 150;
            int spawnY = GameCanvas.randomInt(300) + 1350;
            sputnikY[i] = spawnY;
            sputnikDrawX[i] = sputnikX[i];
            sputnikBottom[i] = spawnY + 2;
        }
        sputnikWidth = 40;
        sputnikHeight = 54;
    }

    public static void draw(Graphics g) {
        int shakeOffset = 0;
        // Same 3 px blink jolt as the background, so the sputniks shake with the scene.
        if (Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength) {
            boolean shakeLeft = (Player2.actionTimer % 2 == 0);
            shakeOffset = shakeLeft ? -3 : 3;
        }
        for (int i = 0; i < sputnikX.length; i++) {
            if (sputnikState[i] < 2 &&
                GameCanvas.isImageOnScreen(sputnikImage, sputnikX[i],
                                     208 -
                                     (sputnikY[i] + shakeOffset))) {
                g.drawImage(sputnikImage, sputnikX[i],
                            208 -
                            (sputnikY[i] + shakeOffset), 0);
            }
        }
    }

    public static void updateX() {
        for (int i = 0; i < sputnikX.length; i++) {
            // Moves exactly as far as the land strip, scrollSpeed / maxValue in integer division,
            // so the sputniks keep pace with the ground.
            sputnikX[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 0;
            sputnikDrawX[i] = sputnikX[i];
        }
    }

    public static void updateY() {
        for (int i = 0; i < sputnikX.length; i++) {
            sputnikY[i] -= Player2.verticalScroll;
            sputnikBottom[i] = sputnikY[i] + 2;
        }
    }

    public static void recycle() {
        // Writes slot 1 directly after the shift, so this relies on two slots; the new height
        // comes from the reset band lowered by Player2.altitude.
        for (int i = 0; i < sputnikX.length - 1; i++) {
            sputnikState[i] = sputnikState[i + 1];
            sputnikX[i] = sputnikX[i + 1];
            sputnikY[i] = sputnikY[i + 1];
            sputnikDrawX[i] = sputnikDrawX[i + 1];
            sputnikBottom[i] = sputnikBottom[i + 1];
        }
        sputnikX[1] = sputnikX[0] + 230;
        int newY = GameCanvas.randomInt(300) + 1350 - Player2.altitude;
        sputnikY[1] = newY;
        sputnikDrawX[1] = sputnikX[1];
        sputnikBottom[1] = newY + 2;
        sputnikState[1] = 0;
    }
}
