/*
 * Tracks two obstacles in parallel arrays indexed by slot. y counts upward from the bottom, and
 * draw converts it with 208 - y. reset places both; moveLeft and moveDown shift them with the
 * scroll; recycleObstacle moves slot 1 into slot 0 and puts a fresh one 150 px further on.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Obstacles
{
	public static Image obstacleImage = null;
	
	/**
	 * Slot 1 lies to the right of slot 0. Every method that moves a slot keeps hitLeft at x + 2
	 * and hitTop equal to y.
	 */
	public static int[] xPositions = new int[2];
	public static int[] yPositions = new int[2];
	public static int[] baseY = new int[2];
	public static int[] alive = new int[2];
	public static int[] hitLeft = new int[2];
	public static int[] hitTop = new int[2];
	public static int hitWidth;
	public static int hitHeight;
	
	public Obstacles()
	{
		try
		{
			obstacleImage = Image.createImage("/176/bak.png");
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public static void reset() {
        for(int v4 = 0; v4 < 2; v4++) {
            Obstacles.alive[v4] = 0;
            
            // Slot 0 starts at 180 plus randomInt(40) and slot 1 at 330 plus its own
            // randomInt(40). Height is randomInt(7) above the image height, and baseY keeps that
            // starting height.
            Obstacles.xPositions[v4] = v4 * 150 + GameCanvas.randomInt(40) + 180;
            Obstacles.yPositions[v4] = GameCanvas.randomInt(7) + obstacleImage.getHeight();
            Obstacles.baseY[v4] = Obstacles.yPositions[v4];
            Obstacles.hitLeft[v4] = Obstacles.xPositions[v4] + 2;
            Obstacles.hitTop[v4] = Obstacles.yPositions[v4];
        }

        Obstacles.hitWidth = 17;
        Obstacles.hitHeight = 5;
    }
	
	public static void draw( Graphics g )
	{
		int v5 = 0;
		
		// shake the obstacles while the player's action timer runs
		if(Player2.blinking && ( Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength )) {
            // The offset follows the parity of actionTimer: an even value draws the obstacle 3 px
            // lower on screen and an odd value 3 px higher.
            if(Player2.actionTimer % 2 == 0) {
                v5 = -3;
            }
            else {
                v5 = 3;
            }
        }
		
		for(int v3_1 = 0; v3_1 < 2; v3_1++) {
            if(GameCanvas.isImageOnScreen(obstacleImage, Obstacles.xPositions[v3_1], 208 - (Obstacles.yPositions[v3_1] + v5))) {
                g.drawImage(obstacleImage, Obstacles.xPositions[v3_1], 208 - (Obstacles.yPositions[v3_1] + v5), 0);
            }
        }
	}
	
	public static void moveLeft() {
        for(int v0 = 0; v0 < 2; v0++) {
        	// Integer division: a scrollSpeed below GameCanvas.maxValue moves nothing this frame.
        	Obstacles.xPositions[v0] -= Player2.scrollSpeed / GameCanvas.maxValue + 0;
            Obstacles.hitLeft[v0] = Obstacles.xPositions[v0] + 2;
        }
    }
	
	public static void moveDown() {
        for(int v0 = 0; v0 < 2; v0++) {
        	// A positive verticalScroll lowers y, which moves the obstacles down on screen.
        	Obstacles.yPositions[v0] -= Player2.verticalScroll;
            Obstacles.hitTop[v0] = Obstacles.yPositions[v0];
        }
    }
	
	public static int getImageWidth()
	{
		return obstacleImage.getWidth();
	}
	
	public static int getImageHeight()
	{
		return obstacleImage.getHeight();
	}
	
	public static void recycleObstacle() {
        int v3 = Obstacles.yPositions[0];
        int v4 = Obstacles.baseY[0];
        // The loop runs once, copying slot 1 into slot 0. Example: slot 0 at x -20, y 50 and slot
        // 1 at x 130, y 44 become slot 0 at 130, 44 and slot 1 at 280, 50; the new slot reuses the
        // old slot 0's height and baseY.
        for(int v1 = 0; v1 < 1; v1++) {
            Obstacles.alive[v1] = Obstacles.alive[v1 + 1];
            Obstacles.xPositions[v1] = Obstacles.xPositions[v1 + 1];
            Obstacles.yPositions[v1] = Obstacles.yPositions[v1 + 1];
            Obstacles.baseY[v1] = Obstacles.baseY[v1 + 1];
            Obstacles.hitLeft[v1] = Obstacles.hitLeft[v1 + 1];
            Obstacles.hitTop[v1] = Obstacles.hitTop[v1 + 1];
        }
        Obstacles.xPositions[1] =  Obstacles.xPositions[0] + 150;
        
        Obstacles.yPositions[1] = v3;
        Obstacles.baseY[1] = v4;
        
        Obstacles.hitLeft[1] = Obstacles.xPositions[1] + 2;
        Obstacles.hitTop[1] = Obstacles.yPositions[1];
        Obstacles.alive[1] = 0;
    }
	
}
