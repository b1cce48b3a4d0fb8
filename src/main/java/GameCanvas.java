/*
 * Holds each game module and shared object in static fields, created by the static block before
 * the constructor runs. The constructor turns on full screen, works out the soft key codes, loads
 * the digits and the logo, centres a fixed 176x208 viewport on the real screen, and starts the
 * game thread. Key presses drive a state machine over the ScoreStore flags, the menu index and the
 * Player2 fields, and startLevel resets the player and every module before it activates the
 * thread. paint clears the screen, clips and translates to the viewport, then draws either the
 * splash or the HUD with any open menu.
 */
import java.io.DataInputStream;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas extends Canvas
{
    public static BombBalloons bombBalloons;
    public static Sparkles sparkles;
    public static Airship airship;
    public static Npc npc;
    public static PosterSign posterSign;
    public static Ground ground;
    public static Obstacles obstacles;
    public static CanisterBalloons canisterBalloons;
    public static PeryaBirds peryaBirds;
    public static PeryaBirdsAlt peryaBirdsAlt;
    public static Shrubs shrubs;
    public static Balloons balloons;
    public static Cloud cloud;
    public static Spaceman spaceman;
    public static Sputnik sputnik;
    public static Background background;
    public static Player2 player;
    public Image logoImage;
    public static Image menuMarkerImage;
    public static Image fadeImage;
    public static Image[] tileImages;
    /**
     * Set by startLevel to the screen height minus the first tile's height minus 63.
     */
    public static int groundY;
    /**
     * Left edge of the 176x208 viewport on the real screen, worked out in the constructor and
     * applied by setViewport.
     */
    public int offsetX;
    public int offsetY;
    public static int maxValue;
    public static int boost;
    public static int layerIndex;
    public static Random random;
    public static MainMenu menu;
    public static ScoreStore scoreStore;
    public static HudPainter hudPainter;
    /**
     * Kept true from an up or 2 press until that key is released.
     */
    public static boolean upHeld;
    /**
     * Set on a fire press while the game thread runs, and cleared when fire, pound or the right
     * soft key is released.
     */
    public static boolean fireHeld;
    public static GameThread gameThread;
    /**
     * While true, fire shows the Npc, and up and down change the launch angle instead of doing
     * anything else.
     */
    public static boolean aiming;
    public static boolean musicMuted;
    /**
     * Chooses between the splash and the HUD in paint.
     */
    public static boolean showLogo;
    /**
     * While above zero, the splash draws fadeImage in place of the centred logo.
     */
    public static int fadeFrames;
    /**
     * Soft key codes from detectSoftKeys. They stay 0 when no rule matches.
     */
    public int leftSoftKey;
    public int rightSoftKey;
    
    /**
     * The image counts as visible when its left or right edge lies in 0..176 and its top or bottom
     * edge lies in 0..208. For example, an image 30 wide at x = -20 passes, because its right edge
     * is at 10.
     */
    public static boolean isImageOnScreen(final Image image, final int n, final int n2) {
        boolean b = false;
        if ((n >= 0 && n <= 176 || n + image.getWidth() >= 0 && n + image.getWidth() <= 176) && (n2 >= 0 && n2 <= 208 || n2 + image.getHeight() >= 0 && n2 + image.getHeight() <= 208 || (n2 >= 0 && n2 + image.getHeight() <= 208))) {
            b = true;
        }
        return b;
    }
    
    public static int abs(final int n) {
        return (n < 0) ? (-n) : n;
    }
    
    /**
     * The first rectangle spans n..n3 by n2..n4, and the second spans n5..n7 by n6..n8. On x, one
     * of the first rectangle's edges must fall in the second's range. On y, the first may also
     * span the second completely. For example, x 0..10 against 8..20 passes, because 10 lies in
     * 8..20.
     */
    public static boolean rectsOverlap(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        boolean b = false;
        if ((n >= n5 && n <= n7) || (n3 >= n5 && n3 <= n7)) {
            if ((n2 >= n6 && n2 <= n8) || (n4 >= n6 && n4 <= n8) || (n2 <= n6 && n4 >= n8)) {
                b = true;
            }
        }
        return b;
    }
    
    /**
     * The screen is filled black first, so areas the images leave uncovered stay black. The logo
     * is centred on 88,104, the middle of the 176x208 viewport. In MIDP an anchor of 0 means
     * top-left.
     */
    private void drawSplash(final Graphics graphics) {
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, 176, 208);
        if (GameCanvas.fadeFrames > 0) {
            graphics.drawImage(GameCanvas.fadeImage, 0, 0, Graphics.TOP | Graphics.LEFT);
        }
        else {
            graphics.drawImage(this.logoImage, 88 - this.logoImage.getWidth() / 2, 104 - this.logoImage.getHeight() / 2, 0);
        }
    }
    
    /**
     * Raises the results flag and stops the game thread. keyPressed then finishes the run on the
     * next fire press while phase is 3.
     */
    public static void endRun() {
        ScoreStore.showResults = true;
        GameThread.deactivate();
    }
    
    /**
     * Java's % keeps the sign of the dividend, so a negative draw gives a negative remainder,
     * which is then flipped. For example, a draw of -7 with n = 5 gives -2, which becomes 2. The
     * result lies in 0..n-1 for positive n, and n = 0 throws ArithmeticException.
     */
    public static int randomInt(final int n) {
        final int next;
        int n2 = (next = GameCanvas.random.nextInt()) % n;
        if (next < 0) {
            n2 = -n2;
        }
        return n2;
    }
    
    /**
     * Puts every module back to its start state. startLevel calls this after it has reset the
     * player fields.
     */
    private static void initModules() {
        Airship.reset();
        PosterSign.reset();
        Ground.reset();
        CanisterBalloons.reset();
        PeryaBirds.reset();
        PeryaBirdsAlt.reset();
        Shrubs.spawn();
        Balloons.reset();
        Cloud.reset();
        Spaceman.reset();
        Sputnik.reset();
        Obstacles.reset();
        Background.initPositions();
        Npc.reset();
        BombBalloons.reset();
        Sparkles.reset();
    }
    
    /**
     * Clears only the held flags, using the same key groups that keyPressed uses to set them.
     */
    public final void keyReleased(final int n) {
        if (this.getGameAction(n) == Canvas.UP || n == Canvas.KEY_NUM2) {
            GameCanvas.upHeld = false;
        }
        if (this.getGameAction(n) == Canvas.FIRE || n == Canvas.KEY_POUND || n == this.rightSoftKey) {
            GameCanvas.fireHeld = false;
        }
        this.repaint();
    }
    
    public final void keyPressed(final int n) {
        // The checks are ordered so that one key press clears at most one of these states: the
        // turn wait, game over, and the help and record screens. Any key works for this, and the
        // press does nothing else.
        if (ScoreStore.turnPending) {
            ScoreStore.turnPending = false;
            Player2.blinking = true;
            this.startLevel(45, 100);
        }
        else if (ScoreStore.gameOver) {
            ScoreStore.gameOver = false;
            ScoreStore.newRecord = false;
            GameCanvas.menu.setMenu(1);
        }
        else if (GameCanvas.menu.showHelp) {
            GameCanvas.menu.showHelp = false;
            GameCanvas.menu.setMenu(1);
        }
        else if (GameCanvas.menu.showRecord) {
            GameCanvas.menu.showRecord = false;
            GameCanvas.menu.setMenu(1);
        }
        else {
            final int gameAction = this.getGameAction(n);
            if (this.getGameAction(n) == Canvas.FIRE || n == Canvas.KEY_POUND || n == this.rightSoftKey) {
                // In play, shown by menu 0 with the player blinking, fire does one of three
                // things. While aiming it shows the Npc. With the thread running it holds fire.
                // With the thread stopped and phase 3 it closes the run.
                if (Player2.blinking && GameCanvas.menu.menuIndex == 0) {
                    if (GameCanvas.aiming) {
                        Npc.visible = true;
                    }
                    else {
                        if (GameThread.getActive()) {
                            GameCanvas.fireHeld = true;
                        }
                        else if (Player2.phase == 3) {
                            // This ends a finished run. Its total (points + distance) is
                            // stored. If players remain, the game moves to the next one and waits
                            // for that turn. After the last player, the table is sorted and the
                            // top entry is compared with the saved best, which is written only
                            // when it is beaten.
                            ScoreStore.showResults = false;
                            if (ScoreStore.getCurrentPlayer() < ScoreStore.getLastRow()) {
                                ScoreStore.setEntry(ScoreStore.getCurrentPlayer(), Player2.points + Player2.distance);
                                ScoreStore.setCurrentPlayer(ScoreStore.getCurrentPlayer() + 1);
                                ScoreStore.turnPending = true;
                                Player2.blinking = false;
                            }
                            else {
                                ScoreStore.setEntry(ScoreStore.getCurrentPlayer(), Player2.points + Player2.distance);
                                ScoreStore.sortTable();
                                ScoreStore.gameOver = true;
                                Player2.blinking = false;
                                if (ScoreStore.scoreTable[0][1] > ScoreStore.savedScore) {
                                    ScoreStore.savedScore = ScoreStore.scoreTable[0][1];
                                    GameCanvas.scoreStore.save();
                                    ScoreStore.newRecord = true;
                                }
                            }
                        }
                        // This check runs after the thread test in every case. When phase is 2 it
                        // stops the blinking and opens the menu whose index equals the phase, 2.
                        if (Player2.phase == 2) {
                            Player2.blinking = false;
                            GameCanvas.menu.setMenu(Player2.phase);
                        }
                    }
                }
                else if (GameCanvas.menu.menuIndex != 0) {
                    if (GameCanvas.menu.selectedItem == 0) {
                        // The action depends on both the menu and the item selected. Menu 3
                        // resumes a paused game. Menu 1 starts a game or opens other menus. Menu 2
                        // chooses a table mode from 2 to 4 and then waits for the first turn.
                        if (GameCanvas.menu.menuIndex == 3) {
                            GameCanvas.gameThread.activate();
                            GameCanvas.menu.setMenu(0);
                        }
                        // Menu 2's items 0, 1 and 2 pass 2, 3 and 4 to resetTable. Each one sets
                        // turnPending, so the next key press starts the first turn through
                        // startLevel(45, 100).
                        if (GameCanvas.menu.menuIndex == 2) {
                            Player2.phase = 3;
                            ScoreStore.setCurrentPlayer(0);
                            ScoreStore.resetTable(2);
                            GameCanvas.menu.setMenu(0);
                            ScoreStore.turnPending = true;
                        }
                        // Here resetTable gets 1 and no turn wait is set, so the level starts at
                        // once with angle 45 and power 100.
                        if (GameCanvas.menu.menuIndex == 1) {
                            Player2.phase = 3;
                            ScoreStore.setCurrentPlayer(0);
                            ScoreStore.resetTable(1);
                            GameCanvas.menu.setMenu(0);
                            ScoreStore.turnPending = false;
                            Player2.blinking = true;
                            this.startLevel(45, 100);
                        }
                    }
                    if (GameCanvas.menu.selectedItem == 1) {
                        if (GameCanvas.menu.menuIndex == 2) {
                            Player2.phase = 3;
                            ScoreStore.setCurrentPlayer(0);
                            ScoreStore.resetTable(3);
                            GameCanvas.menu.setMenu(0);
                            ScoreStore.turnPending = true;
                        }
                        // From menu 1, item 1 opens menu 2, item 2 opens help, item 3 opens the
                        // record screen and item 4 quits.
                        if (GameCanvas.menu.menuIndex == 1) {
                            GameCanvas.menu.setMenu(2);
                        }
                        // Item 1 of menu 3 and item 3 of menu 2 both go back to menu 1.
                        if (GameCanvas.menu.menuIndex == 3) {
                            GameCanvas.menu.setMenu(1);
                        }
                    }
                    if (GameCanvas.menu.selectedItem == 2) {
                        if (GameCanvas.menu.menuIndex == 2) {
                            Player2.phase = 3;
                            ScoreStore.setCurrentPlayer(0);
                            ScoreStore.resetTable(4);
                            GameCanvas.menu.setMenu(0);
                            ScoreStore.turnPending = true;
                        }
                        if (GameCanvas.menu.menuIndex == 1) {
                            GameCanvas.menu.showHelp = true;
                            GameCanvas.menu.setMenu(0);
                        }
                    }
                    if (GameCanvas.menu.selectedItem == 3) {
                        if (GameCanvas.menu.menuIndex == 1) {
                            GameCanvas.menu.showRecord = true;
                            GameCanvas.menu.setMenu(0);
                        }
                        if (GameCanvas.menu.menuIndex == 2) {
                            GameCanvas.menu.setMenu(1);
                        }
                    }
                    if (GameCanvas.menu.selectedItem == 4 && GameCanvas.menu.menuIndex == 1) {
                        KBH.getMIDlet().quit();
                    }
                }
            }
            // Pausing works only while the thread is running. It opens menu 3, whose item 0
            // activates the thread again.
            if ((n == Canvas.KEY_STAR || n == this.leftSoftKey) && GameThread.getActive()) {
                GameThread.deactivate();
                GameCanvas.menu.setMenu(3);
            }
            // Up always sets upHeld. Its other effect depends on the state: it changes the angle
            // in play or moves the menu selection.
            if (gameAction == Canvas.UP || n == Canvas.KEY_NUM2) {
                GameCanvas.upHeld = true;
                if (Player2.blinking && GameCanvas.menu.menuIndex == 0) {
                    // While the player is aiming, up and down adjust launchAngle within the
                    // range 10 to 60.
                    if (GameCanvas.aiming && Player2.launchAngle < 60) {
                        Player2.launchAngle++;
                    }
                }
                else if (GameCanvas.menu.menuIndex != 0) {
                    GameCanvas.menu.selectPrevious();
                }
            }
            // The 0 key toggles the mute flag and stops the current music in either direction.
            if (n == Canvas.KEY_NUM0) {
                GameCanvas.musicMuted = !GameCanvas.musicMuted;
                KBH.StopMusic();
            }
            // The 9 key sets the saved best score to zero and writes it out at once.
            if (n == Canvas.KEY_NUM9) {
                ScoreStore.savedScore = 0;
                GameCanvas.scoreStore.save();
            }
            // Down mirrors up, with 10 as the floor for the angle and selectNext for the menu.
            if (gameAction == Canvas.DOWN || n == Canvas.KEY_NUM8) {
                if (Player2.blinking && GameCanvas.menu.menuIndex == 0) {
                    if (GameCanvas.aiming && Player2.launchAngle > 10) {
                        Player2.launchAngle--;
                    }
                }
                else if (GameCanvas.menu.menuIndex != 0) {
                    GameCanvas.menu.selectNext();
                }
            }
        }
        this.repaint();
    }
    
    // Works out the soft key codes from vendor-specific classes or key names.
    private void detectSoftKeys() {
        this.leftSoftKey = 0;
        this.rightSoftKey = 0;
        // If this vendor class loads, the codes are fixed at -1 and -4, and no key names are
        // checked.
        try {
            Class.forName("com.siemens.mp.game.Light");
            this.leftSoftKey = -1;
            this.rightSoftKey = -4;
        }
        catch (ClassNotFoundException ex) {
            try {
                Class.forName("com.motorola.phonebook.PhoneBookRecord");
                // With this vendor class present, the sign of the codes depends on whether key -21
                // is named as a soft key.
                if (this.getKeyName(-21).toUpperCase().indexOf("SOFT") >= 0) {
                    this.leftSoftKey = -21;
                    this.rightSoftKey = -22;
                }
                else {
                    this.leftSoftKey = 21;
                    this.rightSoftKey = 22;
                }
            }
            catch (ClassNotFoundException ex2) {
                try {
                    // Both probes can match. The -6 test runs second, so its codes win.
                    if (this.getKeyName(21).toUpperCase().indexOf("SOFT") >= 0) {
                        this.leftSoftKey = 21;
                        this.rightSoftKey = 22;
                    }
                    if (this.getKeyName(-6).toUpperCase().indexOf("SOFT") >= 0) {
                        this.leftSoftKey = -6;
                        this.rightSoftKey = -7;
                    }
                }
                catch (Exception ex5) {}
                // Scans the codes -127 to 126. A key whose name contains SOFT becomes the left key
                // if its name also holds 1, and the right key if it holds 2. Later matches
                // overwrite earlier ones.
                for (int i = -127; i < 127; ++i) {
                    try {
                        if (this.getKeyName(i).toUpperCase().indexOf("SOFT") >= 0) {
                            if (this.getKeyName(i).indexOf("1") >= 0) {
                                this.leftSoftKey = i;
                            }
                            if (this.getKeyName(i).indexOf("2") >= 0) {
                                this.rightSoftKey = i;
                            }
                        }
                    }
                    catch (Exception ex3) {
                        // Any code whose name lookup throws resets both keys to -6 and -7. The
                        // scan goes on, so a later matching name still overwrites them.
                        this.leftSoftKey = -6;
                        this.rightSoftKey = -7;
                    }
                }
            }
        }
    }
    
    /**
     * tileImages[0] must already hold an image, because groundY is derived from its height. For
     * example, a tile 20 high gives 208 - 20 - 63 = 125. All player, menu and score flags are
     * reset before initModules. Aiming is then switched on, so the run begins at the angle stage.
     */
    private void startLevel(final int launchAngle, final int launchPower) {
        GameCanvas.layerIndex = 0;
        GameCanvas.groundY = 208 - GameCanvas.tileImages[0].getHeight() - 63;
        Background.scrollSpeed = 0;
        Player2.energy = 100;
        Player2.playerX = 45;
        Player2.playerY = 75;
        Player2.maxHeight = 0;
        Player2.distance = 0;
        Player2.altitude = 15;
        Player2.scrollSpeed = 0;
        Player2.moveSpeed = 0;
        Player2.points = 0;
        Player2.actionTimer = 0;
        Player2.launchAngle = launchAngle;
        Player2.launchPower = launchPower;
        Player2.blinking = true;
        Player2.finished = false;
        Player2.actionType = 0;
        Player2.onPlatform = false;
        Player2.onBalloon = false;
        GameCanvas.menu.showHelp = false;
        GameCanvas.menu.showRecord = false;
        ScoreStore.turnPending = false;
        ScoreStore.gameOver = false;
        ScoreStore.showResults = false;
        ScoreStore.newRecord = false;
        initModules();
        GameCanvas.aiming = true;
        KBH.StopMusic();
        // The game thread is activated only if it is stopped, so activate is never called twice.
        if (!GameThread.getActive()) {
            GameCanvas.gameThread.activate();
        }
    }
    
    public GameCanvas() {
        this.setFullScreenMode(true);
        GameCanvas.showLogo = true;
        GameCanvas.musicMuted = false;
        this.detectSoftKeys();
        GameCanvas.upHeld = false;
        DigitDisplay.loadDigits();
        try {
            this.logoImage = Image.createImage("/logo.png");
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        final int width = this.getWidth();
        final int height = this.getHeight();
        // Centres the 176x208 area on the screen. For example, a 240x320 screen gives offsets 32
        // and 56. Only a screen more than 4 pixels narrower or shorter than the area falls back to
        // 0. A width of 174 keeps an offset of -1, because 178 is not below 176.
        this.offsetX = width / 2 - 88;
        this.offsetY = height / 2 - 104;
        if (width + 4 < 176) {
            this.offsetX = 0;
        }
        if (height + 4 < 208) {
            this.offsetY = 0;
        }
        // menu and gameThread come from the static block, which has already run by this point. The
        // thread is started before activate is called, and the start time is recorded between the
        // two calls.
        GameCanvas.menu.setMenu(0);
        GameCanvas.gameThread.start();
        GameThread.startTime = System.currentTimeMillis();
        GameCanvas.gameThread.activate();
    }
    
    /**
     * Fills the clip as it stands before setViewport narrows it, so the border around the 176x208
     * area is blanked too.
     */
    private static void clearBackground(final Graphics graphics) {
        final int clipX = graphics.getClipX();
        final int clipY = graphics.getClipY();
        final int clipHeight = graphics.getClipHeight();
        final int clipWidth = graphics.getClipWidth();
        graphics.setColor(0, 0, 0);
        graphics.fillRect(clipX, clipY, clipWidth, clipHeight);
    }
    
    /**
     * The clip is set in screen coordinates before the translate. After the translate, drawing
     * code uses 0..176 by 0..208.
     */
    private void setViewport(final Graphics graphics) {
        graphics.setClip(this.offsetX, this.offsetY, 176, 208);
        graphics.translate(this.offsetX, this.offsetY);
    }
    
    /**
     * The HUD is drawn every frame. The menu is drawn over it only when an index other than 0 is
     * open.
     */
    public final void paint(final Graphics graphics) {
        clearBackground(graphics);
        this.setViewport(graphics);
        if (GameCanvas.showLogo) {
            this.drawSplash(graphics);
        }
        else {
            GameCanvas.hudPainter.paint(graphics);
            if (GameCanvas.menu.menuIndex != 0) {
                GameCanvas.menu.drawMenu(graphics);
            }
        }
    }
    
    /**
     * Reads exactly n bytes so the stream stays on the next entry. Entries of 10 bytes or fewer
     * give null instead of an image. A negative n throws out to the caller.
     */
    private static Image readImage(final DataInputStream dataInputStream, final int n) {
        final byte[] array = new byte[n];
        try {
            dataInputStream.readFully(array);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        return (n > 10) ? Image.createImage(array, 0, n) : null;
    }
    
    // Reads a packed resource: an image count, the byte size of each image, then the image data.
    // When a mask is given, only the flagged images are loaded and the others are released.
    public static void loadImages(final Image[] array, final boolean[] array2, final String s) {
        final DataInputStream dataInputStream = new DataInputStream(KBH.midlet.getClass().getResourceAsStream(s));
        try {
            final int int1 = dataInputStream.readInt();
            final int[] array3 = new int[int1];
            for (int i = 0; i < int1; ++i) {
                array3[i] = dataInputStream.readInt();
            }
            // Drops the unflagged images before System.gc so that their memory can be reclaimed
            // before new images are decoded.
            if (array2 != null) {
                for (int j = 0; j < int1; ++j) {
                    if (!array2[j] && array[j] != null) {
                        array[j] = null;
                    }
                }
            }
            System.gc();
            // Every entry's bytes are either read or skipped, which keeps the stream in step with
            // the size table. A flagged image that is already loaded is skipped, not decoded
            // again.
            for (int k = 0; k < int1; ++k) {
                if (array2 != null) {
                    if (array2[k]) {
                        if (array[k] != null) {
                            dataInputStream.skipBytes(array3[k]);
                        }
                        else {
                            array[k] = readImage(dataInputStream, array3[k]);
                        }
                    }
                    else {
                        dataInputStream.skipBytes(array3[k]);
                        array[k] = null;
                    }
                }
                else {
                    array[k] = readImage(dataInputStream, array3[k]);
                }
            }
            dataInputStream.close();
            for (int l = 0; l < int1; ++l) {
                if (array[l] != null) {
                    array[l].getHeight();
                    array[l].getWidth();
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        System.gc();
    }
    
    static {
        GameCanvas.bombBalloons = new BombBalloons();
        GameCanvas.sparkles = new Sparkles();
        GameCanvas.airship = new Airship();
        GameCanvas.npc = new Npc();
        GameCanvas.posterSign = new PosterSign();
        GameCanvas.ground = new Ground();
        GameCanvas.obstacles = new Obstacles();
        GameCanvas.canisterBalloons = new CanisterBalloons();
        GameCanvas.peryaBirds = new PeryaBirds();
        GameCanvas.peryaBirdsAlt = new PeryaBirdsAlt();
        GameCanvas.shrubs = new Shrubs();
        GameCanvas.balloons = new Balloons();
        GameCanvas.cloud = new Cloud();
        GameCanvas.spaceman = new Spaceman();
        GameCanvas.sputnik = new Sputnik();
        GameCanvas.background = new Background();
        GameCanvas.player = new Player2();
        // The static block creates every module and the shared objects when the class loads. It
        // runs before the constructor, which depends on menu and gameThread already existing.
        GameCanvas.maxValue = 10000;
        GameCanvas.boost = 5000;
        GameCanvas.random = new Random();
        GameCanvas.menu = new MainMenu();
        GameCanvas.scoreStore = new ScoreStore();
        GameCanvas.hudPainter = new HudPainter();
        GameCanvas.gameThread = new GameThread();
        // The three slots start out null. startLevel reads slot 0, so an image must be stored
        // there before any level starts.
        GameCanvas.tileImages = new Image[3];
    }
}
