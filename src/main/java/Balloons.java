/*
 * Keeps three balloons in parallel static arrays, draws them on a y axis that counts up from the
 * bottom of the 208-pixel screen, and moves them with the scene using Player2's scroll values. The
 * constructor loads the four images once. reset() lays out a fresh row, scroll() and
 * scrollVertical() shift it, and respawn() drops slot 0 and adds a balloon after the last one.
 * drawXs and drawYs are set equal to xs and ys after each change.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Balloons
{
    public static Image[] balloonImages = new Image[2];
    private static Image[] crashImages = new Image[2];
    public static int[] xs = new int[3];
    public static int[] ys = new int[3];
    /**
     * State 0 shows the intact balloon. State 1 draws the crash image for one frame and then
     * becomes 2, and a balloon in state 2 is no longer drawn.
     */
    public static int[] states = new int[3];
    private static int[] kinds = new int[3];
    public static int[] drawXs = new int[3];
    public static int[] drawYs = new int[3];
    public static int balloonWidth;
    public static int balloonHeight;

    public Balloons()
    {
        try
        {
            balloonImages[0] = Image.createImage("/176/baloon1.png");
            balloonImages[1] = Image.createImage("/176/baloon2.png");
            crashImages[0] = Image.createImage("/176/baloon1_crash.png");
            crashImages[1] = Image.createImage("/176/baloon2_crash.png");
        } catch(Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void reset()
    {
        for(int i = 0; i < 3; i++)
        {
            states[i] = 0;
            kinds[i] = GameCanvas.randomInt(2);
            // Spacing grows with the index: with a random part of 10, slot 1 lands at 1 * 140 + 50
            // = 190.
            xs[i] = i * (130 + GameCanvas.randomInt(50)) + 50;
            ys[i] = GameCanvas.randomInt(700) + 200;
            drawXs[i] = xs[i];
            drawYs[i] = ys[i];
        }
        balloonWidth = 19;
        balloonHeight = 25;
    }

    public static void draw(Graphics graphics)
    {
        // Shake vertically while the player's action animation runs
        int yOffset = 0;
        // This uses the same test and offsets as Sparkles.draw, so balloons and stars shake
        // together.
        if(Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength)
        {
            if(Player2.actionTimer % 2 == 0)
                yOffset = -3;
            else
                yOffset = 3;
        }
        for(int i = 0; i < 3; i++)
        {
            if(states[i] == 1)
            {
                if(GameCanvas.isImageOnScreen(crashImages[kinds[i]], xs[i], 208 - (ys[i]+yOffset)))
                {
                    graphics.drawImage(crashImages[kinds[i]], xs[i], 208 - (ys[i]+yOffset), 0);
                }
                states[i] = 2;
            }
            if(states[i] == 0 && GameCanvas.isImageOnScreen(balloonImages[kinds[i]], xs[i], 208 - (ys[i]+yOffset)))
            {
                graphics.drawImage(balloonImages[kinds[i]], xs[i], 208 - (ys[i]+yOffset), 0);
            }
        }
    }

    public static void scroll()
    {
        for(int i = 0; i < 3; i++)
        {
            xs[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 0;
            drawXs[i] = xs[i];
        }
    }

    public static void scrollVertical()
    {
        for(int i = 0; i < 3; i++)
        {
            ys[i] -= Player2.verticalScroll;
            drawYs[i] = ys[i];
        }
    }

    public static void respawn()
    {
        for(int i = 0; i < 2; i++)
        {
            states[i] = states[i + 1];
            xs[i] = xs[i + 1];
            ys[i] = ys[i + 1];
            kinds[i] = kinds[i + 1];
            drawXs[i] = drawXs[i + 1];
            drawYs[i] = drawYs[i + 1];
        }
        xs[2] = xs[1] + 200;
        // The new height is set against the current altitude, so at altitude 300 with a random
        // part of 100 the balloon starts at 100 + 400 - 300 = 200.
        ys[2] = GameCanvas.randomInt(700) + 400 - Player2.altitude;
        drawXs[2] = xs[2];
        drawYs[2] = ys[2];
        states[2] = 0;
        kinds[2] = GameCanvas.randomInt(2);
    }
}
