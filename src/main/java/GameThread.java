/*
 * Runs the game loop on a minimum-priority thread. Each pass first handles the splash phase:
 * sounds and images load two seconds after startTime, and the logo hides after six. It then idles
 * while inactive, animates the power meter and fires the launch while GameCanvas.aiming is set,
 * and otherwise runs a flight tick every 50 ms or more while Player2.blinking holds. A flight tick
 * updates timers, boost and energy, moves the player sprite or scrolls each layer, then checks
 * collisions and the end state and repaints. State is shared through static fields of Player2,
 * GameCanvas and the object classes, and activate must run before any phase after the splash
 * happens.
 */
import javax.microedition.lcdui.Image;

public final class GameThread extends Thread {

    /**
     * Static, so activate, deactivate and getActive all act on one flag shared by every instance.
     */
    private static boolean active;
    /**
     * Time of the last flight tick; a new tick runs only once more than 50 ms have passed since
     * it.
     */
    public static long lastUpdateTime = 0L;
    /**
     * The splash phase's 2000 ms and 6000 ms thresholds both count from this time.
     */
    public static long startTime = 0L;
    /**
     * Direction of the power meter: false climbs, true falls.
     */
    private boolean meterFalling;
    public int powerMeter;

    /**
     * Both tables have 51 entries, indexed by launchAngle minus 10. sinTable rises from 174 to 866
     * while cosTable falls from 985 to 500, so a larger launchAngle shifts speed from scrollSpeed
     * into moveSpeed.
     */
    public static int sinTable[] = {
            174, 191, 208, 225, 242, 259, 276, 292, 309, 326, 342, 358, 375, 391, 407, 423, 438, 454,
            469, 485, 500, 515, 530, 545, 559, 574, 588, 602, 616, 629, 643, 656, 669, 682, 695, 707,
            719, 731, 743, 755, 766, 777, 788, 799, 809, 819, 829, 839, 848, 857, 866
    };
    public static int cosTable[] = {
            985, 982, 978, 974, 970, 966, 961, 956, 951, 946, 940, 934, 927, 921, 914, 906, 899, 891,
            883, 875, 866, 857, 848, 839, 829, 819, 809, 799, 788, 777, 766, 755, 743, 731, 719, 707,
            695, 682, 669, 656, 643, 629, 616, 602, 588, 574, 559, 545, 530, 515, 500
    };

    /**
     * Restarts the meter at 50 and climbing, and stamps lastUpdateTime so the first flight tick
     * waits a full 50 ms.
     */
    public final void activate() {
        meterFalling = false;
        powerMeter = 50;
        active = true;
        lastUpdateTime = System.currentTimeMillis();
    }

    public static void deactivate() {
        active = false;
    }

    public static boolean getActive() {
        return active;
    }

    public GameThread() {
        active    = false;
        setPriority(Thread.MIN_PRIORITY);
    }

    /**
     * Called after collisions in each rendered frame, so a run ends on the same tick that
     * Player2.finished is seen.
     */
    private static void checkEndState() {
        if (Player2.finished) {
            GameCanvas.endRun();
        }
    }

    /**
     * Tests the hand box (handX to handX+weaponWidth, handY to handY+weaponHeight) against each
     * slot of every object group. Each object box spans its height below its reference y. Most
     * groups react only while their state is 0 and then set it non-zero, so one contact takes
     * effect once even if the overlap lasts several ticks.
     */
    private static void checkCollisions() {
        int i;
        for (i = 0; i < 3; i++) {
            if (PeryaBirds.states[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    PeryaBirds.hitXs[i], PeryaBirds.hitYs[i] - PeryaBirds.hitHeight,
                    PeryaBirds.hitXs[i] + PeryaBirds.hitWidth, PeryaBirds.hitYs[i]
                )) {
                // showBonus starts the bonus popup timer, which the flight tick later runs out.
                Player2.points += 150;
                PeryaBirds.states[i] = 1;
                ScoreStore.showBonus(150);
                if (!GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_HIT);
            }
        }
        for (i = 0; i < 3; i++) {
            if (PeryaBirdsAlt.states[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    PeryaBirdsAlt.hitXs[i], PeryaBirdsAlt.hitYs[i] - PeryaBirdsAlt.hitHeight,
                    PeryaBirdsAlt.hitXs[i] + PeryaBirdsAlt.hitWidth, PeryaBirdsAlt.hitYs[i]
                )) {
                Player2.points = Player2.points + 150;
                PeryaBirdsAlt.states[i] = 1;
                ScoreStore.showBonus(150);
                if (!GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_HIT);
            }
        }
        for (i = 0; i < 3; i++) {
            if (Balloons.states[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    Balloons.drawXs[i], Balloons.drawYs[i] - Balloons.balloonHeight,
                    Balloons.drawXs[i] + Balloons.balloonWidth, Balloons.drawYs[i]
                )) {
                Player2.points += 100;
                Balloons.states[i] = 1;
                ScoreStore.showBonus(100);
                if (!GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_HIT);
            }
        }
        for (i = 0; i < 2; i++) {
            if (Cloud.lightState[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    Cloud.renderX[i], Cloud.renderY[i] - Cloud.cloudHeight,
                    Cloud.renderX[i] + Cloud.cloudWidth, Cloud.renderY[i]
                )) {
                // lightState 1 starts the two-frame lightning in Cloud.paint, which moves it on to
                // 3, so this cloud is never tested again.
                Player2.points += 200;
                Cloud.lightState[i] = 1;
                Player2.legAnimFrame = 1;
                ScoreStore.showBonus(200);
                if (Player2.legAnimFrame == 1 && !GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_FLASH);
            }
        }
        for (i = 0; i < 2; i++) {
            if (Spaceman.spacemanState[i] < 2 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    Spaceman.spacemanDrawX[i], Spaceman.spacemanBottom[i] - Spaceman.spacemanHeight,
                    Spaceman.spacemanDrawX[i] + Spaceman.spacemanWidth, Spaceman.spacemanBottom[i]
                )) {
                // For two-stage targets, the first contact starts action 2 and sets state 1.
                // Points and sound follow only if actionTimer reads 1 right after startAction.
                // While the boxes still overlap, state becomes 2 once actionTimer reaches 4, after
                // which the target is ignored.
                if (Spaceman.spacemanState[i] == 0) {
                    Player2.startAction(2);
                    Spaceman.spacemanState[i] = 1;
                    if (Player2.actionTimer == 1) {
                        Player2.points += 150;
                        ScoreStore.showBonus(150);
                    }
                    if (Player2.actionTimer == 1 && !GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_HIT);
                }
                if (Player2.actionTimer == 4) {
                    Spaceman.spacemanState[i] = 2;
                }
            }
        }
        for (i = 0; i < 2; i++) {
            if (Sputnik.sputnikState[i] < 2 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    Sputnik.sputnikDrawX[i], Sputnik.sputnikBottom[i] - Sputnik.sputnikHeight,
                    Sputnik.sputnikDrawX[i] + Sputnik.sputnikWidth, Sputnik.sputnikBottom[i]
                )) {
                // Same two-stage handling as the spaceman, worth 300 points.
                if (Sputnik.sputnikState[i] == 0) {
                    Player2.startAction(2);
                    Sputnik.sputnikState[i] = 1;
                    if (Player2.actionTimer == 1) {
                        Player2.points = Player2.points + 300;
                        ScoreStore.showBonus(300);
                    }
                    if (Player2.actionTimer == 1 && !GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_HIT);
                }
                if (Player2.actionTimer == 4) {
                    Sputnik.sputnikState[i] = 2;
                }
            }
        }
        for (i = 0; i < 2; i++) {
            if (CanisterBalloons.state[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    CanisterBalloons.renderX[i], CanisterBalloons.renderY[i] - CanisterBalloons.canisterHeight,
                    CanisterBalloons.renderX[i] + CanisterBalloons.canisterWidth, CanisterBalloons.renderY[i]
                )) {
                // Canisters restore energy instead of scoring: 25 per pickup, capped at 100, so 90
                // becomes 100 rather than 115.
                Player2.energy += 25;
                if (Player2.energy > 100) Player2.energy = 100;
                CanisterBalloons.state[i] = 1;
                if (!GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_FLANK);
            }
        }
        for (i = 0; i < 2; i++) {
            if (Obstacles.alive[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    Obstacles.hitLeft[i], Obstacles.hitTop[i] - Obstacles.hitHeight,
                    Obstacles.hitLeft[i] + Obstacles.hitWidth, Obstacles.hitTop[i]
                )) {
                Obstacles.alive[i] = 1;
                Player2.points += 100;
                // onPlatform, like onBalloon below, stops run from moving the player sprite
                // directly while distance is under 44 or altitude under 104.
                Player2.onPlatform = true;
                Player2.startAction(1);
                if (Player2.actionTimer == 1 && !GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_CRUSH);
            }
        }
        for (i = 0; i < 2; i++) {
            // Every poster slot uses the one shared lowY, so the two boxes differ only in their x
            // extent.
            if (PosterSign.states[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    PosterSign.hitXs[i], PosterSign.lowY - PosterSign.slotHeight,
                    PosterSign.hitXs[i] + PosterSign.slotWidth, PosterSign.lowY
                )) {
                PosterSign.states[i] = 1;
                Player2.points = Player2.points + 100;
                Player2.onBalloon = true;
                Player2.startAction(1);
                if (Player2.actionTimer == 1 && !GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_CRUSH);
            }
        }
        for (i = 0; i < 2; i++) {
            if (Airship.airshipState[i] < 2 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    Airship.airshipDrawX[i], Airship.airshipBottom[i] - Airship.airshipHeight,
                    Airship.airshipDrawX[i] + Airship.airshipWidth, Airship.airshipBottom[i]
                )) {
                // Airships use the same two-stage handling, worth 200 points.
                if (Airship.airshipState[i] == 0) {
                    Player2.startAction(2);
                    Airship.airshipState[i] = 1;
                    if (Player2.actionTimer == 1) {
                        Player2.points = Player2.points + 200;
                        ScoreStore.showBonus(200);
                    }
                    if (Player2.actionTimer == 1 && !GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_HIT);
                }
                if (Player2.actionTimer == 4) {
                    Airship.airshipState[i] = 2;
                }
            }
        }
        for (i = 0; i < 2; i++) {
            if (BombBalloons.states[i] == 0 &&
                GameCanvas.rectsOverlap(
                    Player2.handX, Player2.handY, Player2.handX + Player2.weaponWidth,
                    Player2.handY + Player2.weaponHeight,
                    BombBalloons.hitXs[i], BombBalloons.hitYs[i] - BombBalloons.hitHeight,
                    BombBalloons.hitXs[i] + BombBalloons.hitWidth, BombBalloons.hitYs[i]
                ) &&
                BombBalloons.states[i] == 0) {
                // A bomb empties energy outright, so holding up or fire no longer adds boost until
                // energy is restored.
                Player2.energy = 0;
                BombBalloons.states[i] = 1;
                Player2.startAction(2);
                if (Player2.actionTimer == 1 && !GameCanvas.musicMuted) KBH.PlaySound(KBH.SOUND_BOMB);
            }
        }
    }

    /**
     * Collisions run before the end check, so a final hit still counts before the run ends.
     * serviceRepaints blocks until the paint has finished, so this loop's next tick cannot start
     * while paint is reading shared fields.
     */
    private void renderFrame() {
        checkCollisions();
        checkEndState();
        KBH.getMIDlet().myCanvas.repaint();
        KBH.getMIDlet().myCanvas.serviceRepaints();
        yield();
    }

    /**
     * Scrolling phase: the player stays at x 44 and each layer moves left by scrollSpeed /
     * maxValue, the same step that is added to distance. Once Player2.finished is set, only the
     * pin to 44 happens.
     */
    private static void updateHorizontal() {
        int i;
        Player2.playerX = 44;
        if (Player2.finished) return;

        Player2.distance += Player2.scrollSpeed / GameCanvas.maxValue;
        // The hand box starts 3 pixels right of the player, at x 47 while scrolling.
        Player2.handX = Player2.playerX + 3;

        PeryaBirds.moveByScroll();
        PeryaBirds.animate();
        PeryaBirdsAlt.moveByScroll();
        PeryaBirdsAlt.animate();
        Ground.scroll();
        Shrubs.scrollXFast();
        Balloons.scroll();
        Cloud.moveHorizontal();
        Spaceman.updateX();
        Sputnik.updateX();
        GameCanvas.background.updateScroll();
        CanisterBalloons.moveHorizontal();
        Obstacles.moveLeft();
        PosterSign.moveByScroll();
        Npc.scroll();
        Airship.updateX();
        BombBalloons.moveByScroll();
        Sparkles.scroll();

        // Recycle objects that have scrolled off the left edge
        for (i = 0; i < 2; i++) {
            // A slot is dropped only after x plus its image width falls below 0, meaning its right
            // edge has passed the left edge of the screen.
            if (Airship.airshipX[i] + Airship.airshipImage.getWidth() < 0)
                Airship.recycle();
        }
        for (i = 0; i < 3; i++) {
            if (Balloons.xs[i] + Balloons.balloonImages[0].getWidth() < 0)
                Balloons.respawn();
        }
        for (i = 0; i < 3; i++) {
            if (PeryaBirds.xs[i] + PeryaBirds.birdImages[0].getWidth() < 0)
                PeryaBirds.recycle();
        }
        for (i = 0; i < 3; i++) {
            if (PeryaBirdsAlt.xs[i] + PeryaBirdsAlt.birdImages[0].getWidth() < 0)
                PeryaBirdsAlt.recycle();
        }
        for (i = 0; i < 2; i++) {
            if (BombBalloons.xs[i] + BombBalloons.bombImage.getWidth() < 0)
                BombBalloons.recycle();
        }
        for (i = 0; i < 6; i++) {
            if (Shrubs.xs[i] + Shrubs.widths[i] < 0)
                Shrubs.recycle();
        }
        for (i = 0; i < 2; i++) {
            if (CanisterBalloons.xPos[i] + CanisterBalloons.canisterImage.getWidth() < 0)
                CanisterBalloons.recycle();
        }
        for (i = 0; i < 2; i++) {
            if (Spaceman.spacemanX[i] + Spaceman.spacemanImage.getWidth() < 0)
                Spaceman.recycle();
        }
        for (i = 0; i < 2; i++) {
            if (Sputnik.sputnikX[i] + Sputnik.sputnikImage.getWidth() < 0)
                Sputnik.recycle();
        }
        for (i = 0; i < 2; i++) {
            if (Cloud.xPos[i] + Cloud.cloudImage.getWidth() < 0)
                Cloud.recycle();
        }
        // Sparkles test only the first star's x, with no width added; Obstacles and PosterSign
        // test only slot 0.
        if (Sparkles.starXs[0] < 0)
            Sparkles.recycle();
        if (Obstacles.xPositions[0] + Obstacles.obstacleImage.getWidth() < 0)
            Obstacles.recycleObstacle();
        if (PosterSign.xs[0] + PosterSign.posterImage.getWidth() < 0)
            PosterSign.recycle();
    }

    /**
     * Climbing phase: playerY stays at 104 and altitude grows by moveSpeed / maxValue, the
     * vertical counterpart of updateHorizontal.
     */
    private static void updateVertical() {
        Player2.playerY = 104;
        int prevAltitude = Player2.altitude;

        // maxHeight keeps the highest altitude; verticalScroll is this tick's gain, which every
        // layer subtracts to move down.
        Player2.altitude += Player2.moveSpeed / GameCanvas.maxValue;
        // handY is playerY minus 3, so 101 while climbing.
        Player2.handY = Player2.playerY - 3;
        if (Player2.altitude > Player2.maxHeight)
            Player2.maxHeight = Player2.altitude;

        // Example: altitude going from 150 to 158 gives verticalScroll 8, and Cloud and
        // CanisterBalloons, for instance, lower their y by 8. A falling player gets a negative
        // value, so the layers rise instead.
        Player2.verticalScroll = Player2.altitude - prevAltitude;

        Ground.scrollVertical();
        PeryaBirds.descend();
        PeryaBirdsAlt.descend();
        Shrubs.scrollY();
        Balloons.scrollVertical();
        Cloud.moveVertical();
        Spaceman.updateY();
        Sputnik.updateY();
        Background.raiseBase();
        CanisterBalloons.moveVertical();
        Obstacles.moveDown();
        PosterSign.descend();
        Npc.scrollVertical();
        Airship.updateY();
        BombBalloons.descend();
        Sparkles.scrollVertical();

        GameCanvas.groundY += Player2.verticalScroll;
        // Clamp the ground so it never scrolls above its resting position
        if (GameCanvas.layerIndex == 0 &&
            GameCanvas.groundY <= 208 - GameCanvas.tileImages[0].getHeight() - 63) {
            GameCanvas.groundY = 208 - GameCanvas.tileImages[0].getHeight() - 63;
            // When the clamp fires, Background.baseY, each obstacle's y and hit top, and the
            // poster rows also return to their base values, keeping those layers aligned with the
            // stopped ground.
            Background.baseY = 0;
            for (int i = 0; i < 2; i++) {
                Obstacles.yPositions[i] = Obstacles.baseY[i];
                Obstacles.hitTop[i] = Obstacles.yPositions[i];
            }
            PosterSign.baseY = PosterSign.topY;
            PosterSign.lowY = PosterSign.baseY - 8;
        }
    }

    /**
     * Sprite motion for phases without world scrolling (aiming and the early, unpinned flight).
     * Only the birds move back and animate and the shrubs shift; the other layers stay still.
     */
    private static void updateSprites() {
        PeryaBirds.moveBack();
        PeryaBirds.animate();
        Shrubs.scrollX();
    }

    /**
     * Any exception, including an interrupted sleep, leaves the loop and ends the thread after
     * being printed.
     */
    public final void run() {
        try {
            while (true) {
                // Yielding at the top of every pass lets other threads run even on passes that
                // never sleep.
                yield();

                // The splash block comes before the active check, so it proceeds whether or not a
                // game is active.
                if (System.currentTimeMillis() - startTime > 2000L && GameCanvas.showLogo) {
                    try {
                        // A pass with fadeFrames 0 loads sounds and images, and the block below
                        // then sets fadeFrames to 1, loads scores, opens menu 1 and starts the
                        // music. Later passes only repaint until the 6000 ms mark clears showLogo.
                        if (GameCanvas.fadeFrames == 1) {
                            KBH.getMIDlet().myCanvas.repaint();
                        } else {
                            KBH.LoadSound();
                            GameCanvas.fadeImage       = Image.createImage("/176/m.png");
                            GameCanvas.menuMarkerImage = Image.createImage("/176/item.png");
                            GameCanvas.tileImages[0]  = Image.createImage("/176/sky_1.png");
                            GameCanvas.tileImages[1]  = Image.createImage("/176/sky_2.png");
                            GameCanvas.tileImages[2]  = Image.createImage("/176/sky_3.png");
                            System.gc();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (GameCanvas.fadeFrames == 0) {
                        GameCanvas.fadeFrames = 1;
                        GameCanvas.scoreStore.load();
                        GameCanvas.menu.setMenu(1);
                        if (!GameCanvas.musicMuted) KBH.PlayMusic();
                        KBH.getMIDlet().myCanvas.repaint();
                    }
                    if (System.currentTimeMillis() - startTime > 6000L) {
                        GameCanvas.showLogo = false;
                        KBH.getMIDlet().myCanvas.repaint();
                        System.gc();
                    }
                }

                // While paused, neither the launch meter nor the physics advance.
                if (!active) {
                    sleep(50L);
                    continue;
                }

                // While aiming, the loop only animates the power meter and the launch
                // sprites every 50 ms; physics and collisions are skipped until the launch ends.
                if (GameCanvas.aiming) {
                    // Oscillate the launch power between 1 and 100
                    if (!meterFalling) {
                        // powerMeter climbs and falls in steps of 5; starting from 50 it reaches
                        // 100, then goes down to 0 before turning, so the launch power can land
                        // anywhere in 0..100.
                        powerMeter += 5;
                        if (powerMeter >= 100) meterFalling = !meterFalling;
                        KBH.getMIDlet().myCanvas.repaint();
                    } else {
                        powerMeter -= 5;
                        if (powerMeter <= 1) meterFalling = !meterFalling;
                        KBH.getMIDlet().myCanvas.repaint();
                    }
                    updateSprites();
                    if (Npc.visible) {
                        // The launch fires on the third tick after Npc becomes visible, using
                        // whatever powerMeter held then.
                        if (Npc.frame < 2) {
                            Npc.frame++;
                        } else {
                            Npc.visible = false;
                            GameCanvas.aiming = false;
                            Player2.launchPower   = powerMeter;
                            // Launch speeds come from the oscillating powerMeter times a table
                            // entry picked by launchAngle, so launchAngle must lie in 10..60 to
                            // index the 51-entry tables. Example: powerMeter 50 with launchAngle 10
                            // gives scrollSpeed 50*985 = 49250 and moveSpeed 50*174 = 8700, which
                            // the floor below raises to 20000.
                            Player2.scrollSpeed = Player2.launchPower * cosTable[Player2.launchAngle - 10];
                            Player2.moveSpeed   = Player2.launchPower * sinTable[Player2.launchAngle - 10];
                            // Both components are floored at 20000, so a meter stopped at 0 still
                            // launches with scrollSpeed and moveSpeed of 20000 each.
                            if (Player2.scrollSpeed < 20000) Player2.scrollSpeed = 20000;
                            if (Player2.moveSpeed   < 20000) Player2.moveSpeed   = 20000;
                        }
                    }
                    sleep(50L);
                    continue;
                }

                // A flight tick needs more than 50 ms since the last one plus Player2.blinking. If
                // blinking is false, no timers, movement, collisions or repaint happen here.
                if (System.currentTimeMillis() - lastUpdateTime > 50L && Player2.blinking) {
                    lastUpdateTime = System.currentTimeMillis();
                    // actionTimer counts only once started: 0 stays 0, and a positive value
                    // advances by one per tick. The paint shake and the stage checks at
                    // actionTimer 4 rely on this count.
                    if (Player2.actionTimer > 0) Player2.actionTimer++;
                    // showBonus sets animationTimer to 1; it then advances each tick and returns
                    // to 0 on reaching 7, so the bonus popup lasts six ticks.
                    if (ScoreStore.animationTimer > 0) {
                        ScoreStore.animationTimer++;
                        if (ScoreStore.animationTimer >= 7)
                            ScoreStore.animationTimer = 0;
                    }
                    // Holding up or fire burns 2 energy per tick and adds boost to moveSpeed;
                    // once moveSpeed passes scrollSpeed the boost shrinks by 100 per tick down to
                    // no less than 100. Releasing resets the boost to 5000 and drains 2500 from
                    // moveSpeed.
                    if ((GameCanvas.upHeld || GameCanvas.fireHeld) && Player2.energy > 0) {
                        Player2.showExplosion = true;
                        Player2.energy -= 2;
                        Player2.moveSpeed += GameCanvas.boost;
                        if (Player2.moveSpeed > Player2.scrollSpeed && GameCanvas.boost > 100)
                            GameCanvas.boost -= 100;
                    } else {
                        Player2.showExplosion = false;
                        GameCanvas.boost = 5000;
                        Player2.moveSpeed -= 2500;
                    }
                    // Until distance reaches 44 the player sprite itself moves right; from then on
                    // playerX is pinned at 44 and the world scrolls instead.
                    if (Player2.distance >= 44) {
                        updateHorizontal();
                    } else if (!Player2.onPlatform && !Player2.onBalloon) {
                        // Before scrolling starts, playerX advances and distance copies it, so
                        // scrolling takes over once playerX reaches 44.
                        Player2.playerX += Player2.scrollSpeed / GameCanvas.maxValue;
                        Player2.distance = Player2.playerX;
                        updateSprites();
                    }
                    // The same split applies vertically. Below altitude 104, playerY rises and
                    // altitude copies it; from 104 on, updateVertical pins playerY and scrolls the
                    // layers.
                    if (Player2.altitude >= 104) {
                        updateVertical();
                    } else {
                        if (!Player2.onPlatform && !Player2.onBalloon) {
                            Player2.playerY += Player2.moveSpeed / GameCanvas.maxValue;
                            Player2.altitude = Player2.playerY;
                            if (Player2.altitude > Player2.maxHeight)
                                Player2.maxHeight = Player2.altitude;
                            updateSprites();
                        }
                        // Hitting the ground bounces the player back up
                        if (Player2.altitude <= 4) {
                            Player2.playerY    = 4;
                            Player2.altitude   = 4;
                            Player2.moveSpeed  = -20000;
                            Player2.scrollSpeed =  40000;
                            // The landing action starts only when no action is running and the run
                            // has not finished, so repeated ground contacts during one action do
                            // not restart it.
                            if (Player2.actionTimer == 0 && !Player2.finished)
                                Player2.startAction(1);
                            if (Player2.actionTimer == 1 && !GameCanvas.musicMuted)
                                KBH.PlaySound(KBH.SOUND_CRUSH);
                        }
                    }
                    // Collisions, the end check and the repaint happen only on flight ticks, never
                    // while aiming or inactive.
                    renderFrame();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
