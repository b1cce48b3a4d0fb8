/*
 * Draws the player each frame in one of four ways and layers two timed effects over it. drawPlayer
 * chooses a fixed aiming pose, a stand on an Obstacles slot, a stand on a PosterSign slot, or a
 * free-flight pose picked by comparing moveSpeed with scrollSpeed. The two standing cases also
 * rewrite playerX and playerY, so drawing moves the player. startAction arms an effect by setting
 * actionType, animLength and effectFrames, and drawPlayer plays the effect and clears it once
 * actionTimer reaches animLength. The constructor loads every image and resets most of the state,
 * so it must run before any drawing.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Player state and drawing, all held statically. The ground, shrubs, balloons, sparkles and NPC
 * scroll by scrollSpeed / GameCanvas.maxValue horizontally and by verticalScroll vertically, so those
 * fields drive the whole scene.
 */
public final class Player2
{
    /**
     * When true, Balloons and Sparkles shake while an action effect is running.
     */
    public static boolean blinking;
    /**
     * Length of the current effect in timer steps: startAction sets 7 for type 1 and 10 for type
     * 2.
     */
    public static int animLength;
    public static boolean showExplosion;
    /**
     * 0 means no effect, 1 a star burst, and 2 an explosion with a white flash.
     */
    public static int actionType;
    public static Image bodyImage;
    public static Image legsImage;
    public static Image posterImage;
    /**
     * Rows are the four poses, numbered as in drawPlayer. Columns are five layers drawn in index
     * order, each layer with its own offset.
     */
    public static Image[][] playerFrames = new Image[4][5];
    public static Image[] explosionImages = new Image[2];
    public static Image[] starImages = new Image[2];
    public static Image[] effectFrames = new Image[2];
    /**
     * Only the entry for the current pose is used, and it replaces layer 1 while legAnimFrame is
     * above zero.
     */
    public static Image[] legFrames = new Image[4];
    public static boolean onPlatform;
    public static boolean onBalloon;
    public static boolean finished;
    public static int launchAngle;
    public static int launchPower;
    public static int playerX;
    public static int playerY;
    public static int distance;
    public static int altitude;
    public static int points;
    public static int maxHeight;
    /**
     * Once above zero, this rises by one on each free-flight draw up to 6 and then returns to 0.
     */
    public static int legAnimFrame;
    public static int scrollSpeed;
    public static int moveSpeed;
    public static int verticalScroll;
    public static int energy;
    public static int phase;
    public static int explFrame;
    /**
     * Hand point, in the same up-counting coordinates as playerX and playerY.
     */
    public static int handX;
    public static int handY;
    public static int actionTimer;
    public static int weaponWidth;
    public static int weaponHeight;

    /**
     * Sets the position to (45, 75), energy to 100, launch angle and power to 30 and 25, and phase
     * to 1. actionType, animLength and blinking keep whatever values they held.
     */
    public Player2()
    {
        explFrame = 0;
        Player2.showExplosion = false;
        actionTimer = 0;
        energy = 100;
        points = 0;
        launchAngle = 30;
        launchPower = 25;
        distance = 0;
        altitude = 0;
        playerX = 45;
        playerY = 75;
        scrollSpeed = 0;
        moveSpeed = 0;
        phase = 1;
        handX = 3;
        handY = 3;
        onPlatform = false;
        onBalloon = false;
        legAnimFrame = 0;
        finished = false;
        try
        {
            bodyImage = Image.createImage("/176/body_stay.png");
            legsImage = Image.createImage("/176/legs_bak.png");
            posterImage = Image.createImage("/176/legs_poster.png");
            starImages[0] = Image.createImage("/176/star1.png");
            starImages[1] = Image.createImage("/176/star2.png");
            explosionImages[0] = Image.createImage("/176/expl1.png");
            explosionImages[1] = Image.createImage("/176/expl2.png");
            playerFrames[0][0] = Image.createImage("/176/hand3.png");
            playerFrames[0][1] = Image.createImage("/176/body1.png");
            playerFrames[0][2] = Image.createImage("/176/rocket1.png");
            playerFrames[0][3] = Image.createImage("/176/hand1.png");
            playerFrames[0][4] = Image.createImage("/176/head1.png");
            playerFrames[1][0] = Image.createImage("/176/hand2.png");
            playerFrames[1][1] = Image.createImage("/176/body2.png");
            playerFrames[1][2] = Image.createImage("/176/rocket2.png");
            playerFrames[1][3] = Image.createImage("/176/hand1.png");
            playerFrames[1][4] = Image.createImage("/176/head2.png");
            playerFrames[2][0] = Image.createImage("/176/hand3.png");
            playerFrames[2][1] = Image.createImage("/176/body3.png");
            playerFrames[2][2] = Image.createImage("/176/rocket3.png");
            playerFrames[2][3] = Image.createImage("/176/hand2.png");
            playerFrames[2][4] = Image.createImage("/176/head3.png");
            playerFrames[3][0] = Image.createImage("/176/hand3.png");
            playerFrames[3][1] = Image.createImage("/176/body4.png");
            playerFrames[3][2] = Image.createImage("/176/rocket4.png");
            playerFrames[3][3] = Image.createImage("/176/hand1.png");
            playerFrames[3][4] = Image.createImage("/176/head4.png");
            legFrames[0] = Image.createImage("/176/lbody1.png");
            legFrames[1] = Image.createImage("/176/lbody2.png");
            legFrames[2] = Image.createImage("/176/lbody3.png");
            legFrames[3] = Image.createImage("/176/lbody4.png");
        }
        catch(Exception exception)
        {
            // A failed load is only printed, so the remaining images stay null.
            exception.printStackTrace();
        }
    }

    public static void drawPlayer(Graphics graphics)
    {
        int newFrame = 0;
        // While aiming, it always draws the fixed pose with pose 1's head and skips the landing and
        // pose logic.
        if (GameCanvas.aiming)
        {
            // Coordinates count up from the screen bottom, so each part's top edge is 208 minus
            // its base height plus its image height.
            graphics.drawImage(playerFrames[0][0], playerX, 208 - (playerY + playerFrames[0][0].getHeight()), 0);
            graphics.drawImage(bodyImage, playerX - 6, 208 - ((playerY - 16) + bodyImage.getHeight()), 0);
            graphics.drawImage(playerFrames[0][2], playerX - 26, 208 - ((playerY - 4) + playerFrames[0][2].getHeight()), 0);
            graphics.drawImage(playerFrames[0][3], playerX - 13, 208 - ((playerY - 2) + playerFrames[0][3].getHeight()), 0);
            graphics.drawImage(playerFrames[1][4], playerX - 8, 208 - ((playerY + 8) + playerFrames[1][4].getHeight()), 0);
        }
        else
        if (onPlatform)
        {
            int posterX = 0;
            int posterY = 0;
            // The last slot with a nonzero alive value wins. If neither slot is alive, the legs
            // are drawn at (0, 0).
            for(int i = 0; i < 2; i++)
            {
                if (Obstacles.alive[i] != 0)
                {
                    posterX = Obstacles.xPositions[i];
                    posterY = Obstacles.yPositions[i];
                }
            }

            graphics.drawImage(legsImage, posterX, 208 - (posterY + legsImage.getHeight() - 3), 0);
            // The player is snapped to half the obstacle width across and a third of the obstacle
            // height below its y.
            playerX = posterX + Obstacles.getImageWidth() / 2;
            playerY = posterY - Obstacles.getImageHeight() / 3;
        }
        else
        if (onBalloon)
        {
            int posterX = 0;
            int posterY = 0;
            for(int i = 0; i < 2; i++)
            {
                // This makes the same choice as above, but from PosterSign.states, with y taken
                // from the shared PosterSign.baseY.
                if (PosterSign.states[i] != 0)
                {
                    posterX = PosterSign.xs[i];
                    posterY = PosterSign.baseY;
                }
            }

            graphics.drawImage(posterImage, posterX + 4, 208 - (posterY + posterImage.getHeight() - 40), 0);
            playerX = posterX + PosterSign.getPosterWidth() / 2;
            playerY = posterY - PosterSign.getPosterHeight() / 3;
        }
        else
        {
            int explX, explY;
            int bodyX;
            int bodyY;
            int legX;
            int legY;
            int rocketX;
            int rocketY;
            // These locals shadow the static handX and handY, which is why the static fields are
            // written with the Player2 prefix below.
            int handX;
            int handY;
            int headX;
            int headY;
            int weaponW;
            int weaponH;
            int handOffsetX;
            int handOffsetY;
            // The pose depends on how the vertical speed compares with the horizontal speed
            if (moveSpeed > scrollSpeed)
            {
                // Pose 0 applies when moveSpeed is above scrollSpeed, for example 12 against 8.
                explX = -27;
                explY = -2;
                bodyX = 4;
                bodyY = -2;
                legX = -9;
                legY = -17;
                rocketX = -25;
                rocketY = -9;
                handX = -8;
                handY = -1;
                headX = -5;
                headY = 8;
                newFrame = 0;
                weaponW = 18;
                weaponH = 18;
                handOffsetX = -6;
                handOffsetY = 8;
            }
            else
            if (moveSpeed <= scrollSpeed && moveSpeed > 0)
            {
                // Pose 1 applies when moveSpeed is positive but not above scrollSpeed, for example
                // 5 against 8.
                explX = -27;
                explY = 12;
                bodyX = 8;
                bodyY = -3;
                legX = -17;
                legY = -12;
                rocketX = -21;
                rocketY = 0;
                handX = -1;
                handY = -4;
                headX = 8;
                headY = 2;
                newFrame = 1;
                weaponW = 14;
                weaponH = 25;
                handOffsetX = 9;
                handOffsetY = 2;
            }
            else
            if (moveSpeed <= 0 && GameCanvas.abs(moveSpeed) < scrollSpeed)
            {
                // Pose 2 applies when moveSpeed is zero or negative and its size is below
                // scrollSpeed, for example -3 against 8.
                explX = -17;
                explY = 30;
                bodyX = 9;
                bodyY = -9;
                legX = -17;
                legY = -4;
                rocketX = -10;
                rocketY = -1;
                handX = 3;
                handY = -12;
                headX = 9;
                headY = -10;
                newFrame = 2;
                weaponW = 20;
                weaponH = 16;
                handOffsetX = 9;
                handOffsetY = -9;
            }
            else
            {
                // Pose 3 applies when moveSpeed is zero or negative and its size is at least
                // scrollSpeed, for example -10 against 5. It also applies when both are 0, because
                // abs(0) < 0 fails.
                explX = -2;
                explY = 31;
                bodyX = 8;
                bodyY = -12;
                legX = -11;
                legY = -7;
                rocketX = 1;
                rocketY = -18;
                handX = -6;
                handY = -13;
                headX = 2;
                headY = -17;
                newFrame = 3;
                weaponW = 23;
                weaponH = 10;
                handOffsetX = 2;
                handOffsetY = -15;
            }
            if (showExplosion)
            {
                // The explosion is drawn before the body so it sits behind the other layers.
                graphics.drawImage(explosionImages[explFrame], playerX + explX, 208 - (playerY + explY), 0);
            }
            graphics.drawImage(playerFrames[newFrame][0], playerX + bodyX, 208 - (playerY + bodyY + playerFrames[newFrame][0].getHeight()), 0);
            if(legAnimFrame > 0)
            {
                // legFrames stands in for layer 1 through values 1 to 6: values below 6 step up,
                // and 6 wraps to 0.
                graphics.drawImage(legFrames[newFrame], playerX + legX, 208 - (playerY + legY + legFrames[newFrame].getHeight()), 0);
                if(legAnimFrame < 6)
                    legAnimFrame += 1;
                else
                    legAnimFrame = 0;
            } else
            {
                graphics.drawImage(playerFrames[newFrame][1], playerX + legX, 208 - (playerY + legY + playerFrames[newFrame][1].getHeight()), 0);
            }
            graphics.drawImage(playerFrames[newFrame][2], playerX + rocketX, 208 - (playerY + rocketY + playerFrames[newFrame][2].getHeight()), 0);
            graphics.drawImage(playerFrames[newFrame][3], playerX + handX, 208 - (playerY + handY + playerFrames[newFrame][3].getHeight()), 0);
            graphics.drawImage(playerFrames[newFrame][4], playerX + headX, 208 - (playerY + headY + playerFrames[newFrame][4].getHeight()), 0);
            // The weapon box and hand point are refreshed only in the free-flight branch. On a
            // platform, a balloon or while aiming they keep their last values.
            weaponWidth = weaponW;
            weaponHeight = weaponH;
            Player2.handX = playerX + handOffsetX;
            // The hand point sits above the offset by the weapon height. In pose 0 at playerY 75
            // it is 75 + 8 + 18 = 101.
            Player2.handY = (playerY + handOffsetY) + weaponHeight;

            if (showExplosion)
            {
                // This flips between frames 0 and 1 after each draw, so the explosion alternates.
                explFrame = 1 - explFrame;
            }

        }
        if (actionType != 0)
        {
            // n is the spread of the effect sprites: 40 for type 1 and 50 otherwise.
            int n;
            if (actionType == 1)
            {
                n = 40;
            }
            else
            {
                n = 50;
            }
            // Within this class, actionTimer is only set to 1 or 0. Sprites are drawn while it is
            // below animLength.
            if (actionTimer < animLength)
                for (int m = 0; m < 12; m++)
                {
                    int i = GameCanvas.randomInt(2);
                    // Subtracting n / 2 centres the offsets on the player.
                    int dx = GameCanvas.randomInt(n) - n / 2;
                    int dy = GameCanvas.randomInt(n) - n / 2;
                    graphics.drawImage(effectFrames[i], playerX + dx, 208 - (playerY + dy), 0);
                }

            if (actionType == 1 && actionTimer >= animLength)
            {
                // When the star effect ends, finished is set if altitude is 4 or less or the
                // player stands on a platform or balloon, after ScoreStore.animationTimer is
                // zeroed.
                if (altitude <= 4 || onPlatform || onBalloon)
                {
                    ScoreStore.animationTimer = 0;
                    finished = true;
                }
                // Both type 1 outcomes clear the effect, so it plays once per startAction call.
                actionTimer = 0;
                actionType = 0;
            }
            if (actionType == 2)
            {
                // Brief white flash of the whole screen
                if (actionTimer >= 4 && actionTimer <= 6)
                {
                    graphics.setColor(255, 255, 255);
                    graphics.fillRect(0, 0, 176, 208);
                }
                // The type 2 effect clears once actionTimer reaches animLength, which is 10 for
                // this type.
                if (actionTimer >= animLength)
                {
                    actionTimer = 0;
                    actionType = 0;
                }
            }
        }
    }

    /**
     * Arms an effect of the given type. Any type other than 1 or 2 sets actionType but keeps the
     * previous animLength and effect images.
     */
    public static void startAction(int type)
    {
        actionType = type;
        if (type == 1)
        {
            animLength = 7;
            effectFrames[0] = starImages[0];
            effectFrames[1] = starImages[1];
        }
        if (type == 2)
        {
            animLength = 10;
            effectFrames[0] = explosionImages[0];
            effectFrames[1] = explosionImages[1];
        }
        // Starting at 1 makes drawPlayer show the sprites at once, because 1 is below both 7 and
        // 10.
        actionTimer = 1;
    }
}
