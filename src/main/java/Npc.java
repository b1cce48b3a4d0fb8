/*
 * Draws one of three frames at a scene position and shifts it by the scroll values that Player2
 * holds. reset() puts it at (12, 106) with frame 0 and visible false.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Npc
{

    public static Image[] frames = new Image[3];
    public static int x;
    public static int y;
    public static int frame;
    public static boolean visible;

    public Npc()
    {
        try
        {
            frames[0] = Image.createImage("/176/lena1.png");
            frames[1] = Image.createImage("/176/lena2.png");
            frames[2] = Image.createImage("/176/lena3.png");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void reset()
    {
        x = 12;
        y = 106;
        visible = false;
        frame = 0;
    }

    public static void draw(Graphics graphics)
    {
        // frame picks the image and must stay within 0 to 2. y counts up from the bottom of the
        // 208-pixel screen.
        if(GameCanvas.isImageOnScreen(frames[frame], x, 208 - y))
        {
            graphics.drawImage(frames[frame], x, 208 - y, 0);
        }
    }

    public static void scroll()
    {
        x -= Player2.scrollSpeed / GameCanvas.maxValue;
    }

    public static void scrollVertical()
    {
        y -= Player2.verticalScroll;
    }
}
