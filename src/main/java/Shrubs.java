/*
 * Builds two rows of scenery groups, each drawn as a fixed pattern of two to seven images, and
 * moves them with the scene. The constructor loads the six images, and spawn() sets positions,
 * kinds and widths. The scroll methods shift every group, and recycle() moves groups that have
 * passed the left edge to the right end. Positions count up from the bottom of the 208-pixel
 * screen, as in the other scene classes.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Six scenery groups held in parallel arrays. Slots 0-2 are spawned as kinds 2-3 and slots 3-5 as
 * kinds 0-1, and every index must be kept in step across xs, ys, widths and kinds.
 */
public final class Shrubs
{
    /**
     * Within each pattern these are drawn after the low images, so they cover them where the two
     * overlap.
     */
    private static Image[] tallImages = new Image[3];
    /**
     * Kind 3 draws none of these images.
     */
    private static Image[] lowImages = new Image[3];
    public static int[] xs = new int[6];
    public static int[] ys = new int[6];
    /**
     * Used by recycle() as the horizontal extent of a group: a group is recycled once xs + widths
     * drops below zero. Kinds 0-3 map to 128, 143, 74 and 64.
     */
    public static int[] widths = new int[6];
    private static int[] kinds = new int[6];

    public Shrubs()
    {
        try {
            tallImages[0] = Image.createImage("/176/A1.png");
            tallImages[1] = Image.createImage("/176/A2.png");
            tallImages[2] = Image.createImage("/176/A3.png");
            lowImages[0] = Image.createImage("/176/B1.png");
            lowImages[1] = Image.createImage("/176/B2.png");
            lowImages[2] = Image.createImage("/176/B3.png");
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Fills the six slots in two passes with a shared index i. Both passes start their x at 0, so
     * slot 0 and slot 3 begin at the same x.
     */
    public static void spawn()
    {
        int i = 0;
        for (int j = 0; j < 3; j++) {
            kinds[i] = GameCanvas.randomInt(2) + 2;
            // Spacing is randomised for each group: with a random part of 20, slot 2 sits at 2 *
            // 120 = 240.
            xs[i] = j * (100 + GameCanvas.randomInt(50));
            // The base of 200 here and the base of 260 in the second pass set the two rows at
            // different heights.
            ys[i] = GameCanvas.randomInt(60) + 200;
            if (kinds[i] == 2) {
                widths[i] = 74;
            } else {
                widths[i] = 64;
            }
            i++;
        }
        for (int k = 0; k < 3; k++) {
            kinds[i] = GameCanvas.randomInt(2);
            xs[i] = k * (100 + GameCanvas.randomInt(50));
            ys[i] = GameCanvas.randomInt(300) + 260;
            if (kinds[i] == 0) {
                widths[i] = 128;
            } else {
                widths[i] = 143;
            }
            i++;
        }
    }

    public static void draw(Graphics graphics)
    {
        // Each kind is a fixed arrangement of tall and low images; y is measured up from the bottom of the 208px screen
        for (int i = 0; i < 6; i++) {
            // Kind 0 uses three copies of the second low image spaced 34 to 38 pixels apart, with
            // three tall images over them.
            if (kinds[i] == 0) {
                // Each image's bottom edge sits at ys plus a small lift. With ys 200 and a lift of
                // 4, it rests 204 pixels above the screen bottom.
                if (GameCanvas.isImageOnScreen(lowImages[1], xs[i] + 2, 208 - (ys[i] + 4 + lowImages[1].getHeight()))) {
                    graphics.drawImage(lowImages[1], xs[i] + 2, 208 - (ys[i] + 4 + lowImages[1].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(lowImages[1], xs[i] + 36, 208 - (ys[i] + lowImages[1].getHeight()))) {
                    graphics.drawImage(lowImages[1], xs[i] + 36, 208 - (ys[i] + lowImages[1].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(lowImages[1], xs[i] + 74, 208 - (ys[i] + 1 + lowImages[1].getHeight()))) {
                    graphics.drawImage(lowImages[1], xs[i] + 74, 208 - (ys[i] + 1 + lowImages[1].getHeight()), 0);
                }
                // Tall images come after the low ones, so they are drawn over them.
                if (GameCanvas.isImageOnScreen(tallImages[0], xs[i], 208 - (ys[i] + 17 + tallImages[0].getHeight()))) {
                    graphics.drawImage(tallImages[0], xs[i], 208 - (ys[i] + 17 + tallImages[0].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[1], xs[i] + 34, 208 - (ys[i] + 11 + tallImages[1].getHeight()))) {
                    graphics.drawImage(tallImages[1], xs[i] + 34, 208 - (ys[i] + 11 + tallImages[1].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[1], xs[i] + 77, 208 - (ys[i] + 11 + tallImages[1].getHeight()))) {
                    graphics.drawImage(tallImages[1], xs[i] + 77, 208 - (ys[i] + 11 + tallImages[1].getHeight()), 0);
                }
            }
            // Kind 1 uses three copies of the first low image and four tall images. The right-most
            // tall image starts at x + 96.
            if (kinds[i] == 1) {
                if (GameCanvas.isImageOnScreen(lowImages[0], xs[i] + 8, 208 - (ys[i] + 4 + lowImages[0].getHeight()))) {
                    graphics.drawImage(lowImages[0], xs[i] + 8, 208 - (ys[i] + 4 + lowImages[0].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(lowImages[0], xs[i] + 85, 208 - (ys[i] + lowImages[0].getHeight()))) {
                    graphics.drawImage(lowImages[0], xs[i] + 85, 208 - (ys[i] + lowImages[0].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(lowImages[0], xs[i] + 52, 208 - (ys[i] + lowImages[0].getHeight()))) {
                    graphics.drawImage(lowImages[0], xs[i] + 52, 208 - (ys[i] + lowImages[0].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[2], xs[i], 208 - (ys[i] + 11 + tallImages[2].getHeight()))) {
                    graphics.drawImage(tallImages[2], xs[i], 208 - (ys[i] + 11 + tallImages[2].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[2], xs[i] + 96, 208 - (ys[i] + 8 + tallImages[2].getHeight()))) {
                    graphics.drawImage(tallImages[2], xs[i] + 96, 208 - (ys[i] + 8 + tallImages[2].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[0], xs[i] + 56, 208 - (ys[i] + 10 + tallImages[0].getHeight()))) {
                    graphics.drawImage(tallImages[0], xs[i] + 56, 208 - (ys[i] + 10 + tallImages[0].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[1], xs[i] + 26, 208 - (ys[i] + 12 + tallImages[1].getHeight()))) {
                    graphics.drawImage(tallImages[1], xs[i] + 26, 208 - (ys[i] + 12 + tallImages[1].getHeight()), 0);
                }

            }
            // Kind 2 uses two different low images and three tall ones.
            if (kinds[i] == 2) {
                if (GameCanvas.isImageOnScreen(lowImages[2], xs[i] + 34, 208 - (ys[i] + 2 + lowImages[2].getHeight()))) {
                    graphics.drawImage(lowImages[2], xs[i] + 34, 208 - (ys[i] + 2 + lowImages[2].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(lowImages[1], xs[i], 208 - (ys[i] + lowImages[1].getHeight()))) {
                    graphics.drawImage(lowImages[1], xs[i], 208 - (ys[i] + lowImages[1].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[1], xs[i] + 15, 208 - (ys[i] + 12 + tallImages[1].getHeight()))) {
                    graphics.drawImage(tallImages[1], xs[i] + 15, 208 - (ys[i] + 12 + tallImages[1].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[0], xs[i] + 1, 208 - (ys[i] + 12 + tallImages[0].getHeight()))) {
                    graphics.drawImage(tallImages[0], xs[i] + 1, 208 - (ys[i] + 12 + tallImages[0].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[2], xs[i] + 26, 208 - (ys[i] + 9 + tallImages[2].getHeight()))) {
                    graphics.drawImage(tallImages[2], xs[i] + 26, 208 - (ys[i] + 9 + tallImages[2].getHeight()), 0);
                }

            }
            // Kind 3 uses only two tall images, the first lifted 5 pixels.
            if (kinds[i] == 3) {
                if (GameCanvas.isImageOnScreen(tallImages[2], xs[i], 208 - (ys[i] + 5 + tallImages[2].getHeight()))) {
                    graphics.drawImage(tallImages[2], xs[i], 208 - (ys[i] + 5 + tallImages[2].getHeight()), 0);
                }
                if (GameCanvas.isImageOnScreen(tallImages[0], xs[i] + 21, 208 - (ys[i] + tallImages[0].getHeight()))) {
                    graphics.drawImage(tallImages[0], xs[i] + 21, 208 - (ys[i] + tallImages[0].getHeight()), 0);
                }

            }
        }

    }

    /**
     * Moves every group one pixel left, whatever Player2's speed is.
     */
    public static void scrollX()
    {
        for (int i = 0; i < 6; i++) {
            xs[i]--;
        }
    }

    /**
     * Moves one pixel more than the scene step used by the other classes: a quotient scrollSpeed /
     * maxValue of 3 moves each group 4 pixels.
     */
    public static void scrollXFast()
    {
        for (int i = 0; i < 6; i++) {
            xs[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 1;
        }
    }

    /**
     * Applies the same vertical step as the other scene classes.
     */
    public static void scrollY()
    {
        for (int i = 0; i < 6; i++) {
            ys[i] -= Player2.verticalScroll;
        }
    }

    /**
     * Only slots 0 to 4 are tested, so slot 5 changes only through the shifting done here.
     */
    public static void recycle()
    {
        // A group that has left the screen on the left is moved to the end of the row
        for (int k = 0; k < 5; k++) {
            // A group is off screen once its right edge is below zero. For example, x -80 with
            // width 74 gives -6.
            if (xs[k] + widths[k] < 0) {
                int i = ys[k];
                int j = kinds[k];
                // Slots k + 1 to 5 move down one place. The group now at slot k is not tested
                // until the next call, because k then advances.
                for (int l = k; l < 5; l++) {
                    xs[l] = xs[l + 1];
                    ys[l] = ys[l + 1];
                    kinds[l] = kinds[l + 1];
                    widths[l] = widths[l + 1];
                }

                kinds[5] = j;
                // xs[4] now holds the previous last group's x. With that at 300, the recycled
                // group returns at 500, keeping its old y and kind.
                xs[5] = xs[4] + 200;
                ys[5] = i;
                // The width is looked up again from the kind, using the same mapping spawn() uses.
                if (kinds[5] == 0) {
                    widths[5] = 128;
                }
                if (kinds[5] == 1) {
                    widths[5] = 143;
                }
                if (kinds[5] == 2) {
                    widths[5] = 74;
                }
                if (kinds[5] == 3) {
                    widths[5] = 64;
                }
            }
        }

    }
}
