/*
 * Draws a fixed platform made of five top tiles, an end tile and a column of three base tiles, and
 * moves it with the scene. The constructor must run before reset(), because reset() reads tile
 * heights and would fail on images that were not loaded.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Ground
{
    private static Image baseTile;
    private static Image groundTile;
    private static Image edgeTile;
    public static int scrollX;
    public static int groundY;

    public Ground()
    {
        try
        {
            groundTile = Image.createImage("/176/platform.png");
            baseTile = Image.createImage("/176/platform_base.png");
            edgeTile = Image.createImage("/176/platform_krai.png");
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public static void reset()
    {
        scrollX = 0;
        // groundY is the platform top, measured up from the screen bottom. With base tiles 20 high
        // and a top tile 10 high it is 3 * 20 + 10 = 70.
        groundY = 3 * baseTile.getHeight() + groundTile.getHeight();
    }

    public static void draw(Graphics graphics)
    {
        for(int i = 0; i < 5; i++)
        {
            if(GameCanvas.isImageOnScreen(groundTile, scrollX + i * groundTile.getWidth(), 208 - groundY))
            {
                graphics.drawImage(groundTile, scrollX + i * groundTile.getWidth(), 208 - groundY, 0);
            }
        }

        if(GameCanvas.isImageOnScreen(edgeTile, scrollX + 5 * groundTile.getWidth(), 208 - groundY))
        {
            graphics.drawImage(edgeTile, scrollX + 5 * groundTile.getWidth(), 208 - groundY, 0);
        }
        for(int i = 0; i < 3; i++)
        {
            // Each base tile hangs below the one before it. In that example their tops sit at 60,
            // 40 and 20, so the lowest one ends at 0.
            if(GameCanvas.isImageOnScreen(baseTile, scrollX + 15, 208 - (groundY - groundTile.getHeight() - i * baseTile.getHeight())))
            {
                graphics.drawImage(baseTile, scrollX + 15, 208 - (groundY - groundTile.getHeight() - i * baseTile.getHeight()), 0);
            }
        }
    }

    public static void scroll()
    {
        scrollX -= Player2.scrollSpeed / GameCanvas.maxValue;
    }

    public static void scrollVertical()
    {
        groundY -= Player2.verticalScroll;
    }
}
