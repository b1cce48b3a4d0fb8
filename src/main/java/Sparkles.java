/*
 * Keeps fifteen one-pixel white stars spaced 18 pixels apart, shakes them with the player's action
 * effect, and moves them with the scene. recycle() moves the first star behind the last one and
 * keeps its height.
 */
import javax.microedition.lcdui.Graphics;

public final class Sparkles
{

    public static int[] starXs = new int[15];
    public static int[] starYs = new int[15];

    public static void reset()
    {
        for(int i = 0; i < 15; i++)
        {
            starXs[i] = i * 18;
            // Stars start at 900 or higher, so they reach the visible 0 to 208 band only after
            // their ys has been scrolled down by at least 692.
            starYs[i] = GameCanvas.randomInt(1500) + 900;
        }

    }

    public static void draw(Graphics graphics)
    {
        int yOffset = 0;
        if(Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength)
        {
            if(Player2.actionTimer % 2 == 0)
                yOffset = -3;
            else
                yOffset = 3;
        }
        graphics.setColor(255, 255, 255);
        // Only stars inside the 176 by 208 screen are plotted, and the test uses the shaken y.
        for(int i = 0; i < 15; i++)
            if(starXs[i] >= 0 && starXs[i] <= 176 && 208 - (starYs[i]+yOffset) >= 0 && 208 - (starYs[i] + yOffset) <= 208)
                graphics.fillRect(starXs[i], 208 - (starYs[i] + yOffset), 1, 1);
    }

    public static void scroll()
    {
        for(int i = 0; i < 15; i++)
            starXs[i] = starXs[i] - (Player2.scrollSpeed / GameCanvas.maxValue + 0);
    }

    public static void scrollVertical()
    {
        for(int i = 0; i < 15; i++)
            starYs[i] = starYs[i] - Player2.verticalScroll;
    }


    public static void recycle()
    {
        int i = starYs[0];
        for(int j = 0; j < 14; j++)
        {
            starXs[j] = starXs[j + 1];
            starYs[j] = starYs[j + 1];
        }

        starXs[14] = starXs[13] + 18;
        starYs[14] = i;
    }
}
