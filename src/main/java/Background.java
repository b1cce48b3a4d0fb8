/*
 * Draws and scrolls the layered street scene behind the player. Ground strips (land, brick, land2)
 * are tiled across the 176-pixel width from the bottom up, with a row of background houses and a
 * sky strip stacked above them. drawBackground paints that fixed backdrop and the logo. drawScene
 * lifts the same layers by baseY, applies the blink shake, and adds a six-floor house, two blocks
 * of small houses and a fence. updateScroll advances the offsets and wraps the foreground objects,
 * raiseBase lowers the scene as the view climbs, and the draw methods reset tiled offsets once
 * they pass a full tile.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background {
    static int scrollSpeed = 2;

    /**
     * Only ever decreased by updateScroll and set back to 0 by the draw methods once their size
     * reaches one tile width, so they stay within one tile width below zero.
     */
    private static int landScroll;
    private static int brickScroll;
    private static int land2Scroll;

    private static Image landImage;
    private static Image land2Image;
    private static Image brickImage;
    private static Image bgHouse1Image;
    private static Image bgHouse2Image;
    private static Image fence1Image;
    private static Image fence3Image;
    private static Image skyImage;
    private static Image houseImage;
    private static Image house2Image;
    private static Image houseRoofImage;
    private static Image logoImage;

    /**
     * Lifts every layer drawn by drawScene; raiseBase lowers it as the view climbs, which pushes
     * the ground down the screen.
     */
    public static int baseY;
    public static int fenceX;
    public static int houseX;
    /**
     * x positions of the two blocks of small houses; wrapHousePair keeps block 1 230 px after
     * block 0.
     */
    public static int[] houseXs = new int[2];

    public Background() {
        baseY = 0;

        // A failure stops loading at that image and is only printed, so that image and all images
        // after it stay null.
        try {
            logoImage = Image.createImage("/176/logo_kvn.png");
            skyImage = Image.createImage("/176/sky0.png");
            landImage = Image.createImage("/176/land.png");
            land2Image = Image.createImage("/176/land2.png");
            brickImage = Image.createImage("/176/porebrik.png");
            bgHouse1Image = Image.createImage("/176/bghouse1.png");
            bgHouse2Image = Image.createImage("/176/bghouse2.png");
            fence1Image = Image.createImage("/176/zabor_d_1.png");
            fence3Image = Image.createImage("/176/zabor_d_3.png");
            houseImage = Image.createImage("/176/house1.png");
            house2Image = Image.createImage("/176/house2.png");
            houseRoofImage = Image.createImage("/176/house1_roof.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        landScroll = 0;
        brickScroll = 0;
        land2Scroll = 0;
    }

    public static void initPositions() {
        houseX = 100;
        fenceX = 100;
        for (int i = 0; i < houseXs.length; i++) {
            // For example, randomInt(100) returning 30 puts block 0 at x = 50 and block 1 at x =
            // 250.
            houseXs[i] = i * (GameCanvas.randomInt(100) + 170) + 50;
        }
    }

    public static void drawBackground(Graphics g) {
        // Every y below is 208 minus the distance from the screen bottom to the image's top edge,
        // since anchor 0 means TOP|LEFT. The inclusive bound draws 176 / width + 2 tiles, one more
        // than fills the width. The sky's top sits half its height above the background house row,
        // so its lower half is drawn over by those houses.
        for (int i = 0; i <= 176 / skyImage.getWidth() + 1; i++) {
            g.drawImage(skyImage, i * skyImage.getWidth(),
                        208 -
                        (landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                         bgHouse2Image.getHeight() + skyImage.getHeight() / 2), 0);
        }

        // Odd columns first get a pair of bgHouse1 images reaching 8 px below the top of the house
        // row, so the bgHouse2 tile drawn after covers their base; odd bgHouse2 tiles also sit 5
        // px lower, giving a stepped skyline.
        for (int i = 0; i <= 176 / bgHouse2Image.getWidth() + 1; i++) {
            boolean oddOffset = (i % 2 != 0);
            int distFromBottom = landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                              bgHouse2Image.getHeight();

            if (oddOffset) {
                g.drawImage(bgHouse1Image,
                            i * bgHouse2Image.getWidth() + 8,
                            208 -
                            (distFromBottom + bgHouse1Image.getHeight() - (i % 2) * 8), 0);

                g.drawImage(bgHouse1Image,
                            i * bgHouse2Image.getWidth() + bgHouse1Image.getWidth() + 12,
                            208 -
                            (distFromBottom + bgHouse1Image.getHeight() - (i % 2) * 8), 0);
            }

            g.drawImage(bgHouse2Image,
                        i * bgHouse2Image.getWidth(),
                        208 -
                        (distFromBottom - (i % 2) * 5), 0);
        }

        // Each strip repeats every tile width, so jumping the offset back to 0 after a full tile
        // looks the same. With a 64 px land tile, i runs 0 to 3, and at offset -63 the last tile
        // still reaches x = 193. The wrap only happens while this method is being called.
        if (GameCanvas.abs(landScroll) >= landImage.getWidth()) {
            landScroll = 0;
        }
        for (int i = 0; i <= 176 / landImage.getWidth() + 1; i++) {
            g.drawImage(landImage,
                        landScroll + i * landImage.getWidth(),
                        208 -
                        landImage.getHeight(), 0);
        }

        if (GameCanvas.abs(brickScroll) >= brickImage.getWidth()) {
            brickScroll = 0;
        }
        for (int i = 0; i <= 176 / brickImage.getWidth() + 1; i++) {
            g.drawImage(brickImage,
                        brickScroll + i * brickImage.getWidth(),
                        208 -
                        (landImage.getHeight() + brickImage.getHeight()), 0);
        }

        if (GameCanvas.abs(land2Scroll) >= land2Image.getWidth()) {
            land2Scroll = 0;
        }
        for (int i = 0; i <= 176 / land2Image.getWidth() + 1; i++) {
            g.drawImage(land2Image,
                        land2Scroll + i * land2Image.getWidth(),
                        208 -
                        (landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight()), 0);
        }

        // The logo shows only while no results, help or score table are shown.
        if (!ScoreStore.showResults && !GameCanvas.menu.showHelp && !ScoreStore.gameOver) {
            // 88 is half of the 176 width, so the logo is centred horizontally, 10 px from the
            // top.
            g.drawImage(logoImage, 88 - logoImage.getWidth() / 2, 10, 0);
        }
    }

    /**
     * Same layers as drawBackground, raised by baseY and shifted by the blink shake, with the
     * foreground buildings and fence drawn afterwards so they cover the ground strips.
     */
    public static void drawScene(Graphics g) {
        int shakeOffset = 0;
        // Same 3 px jolt as the obstacle classes, so the scene and obstacles shake together.
        if (Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength) {
            boolean shakeLeft = (Player2.actionTimer % 2 == 0);
            shakeOffset = shakeLeft ? -3 : 3;
        }

        for (int i = 0; i <= 176 / skyImage.getWidth() + 1; i++) {
            g.drawImage(skyImage, i * skyImage.getWidth(),
                        208 -
                        (baseY + landImage.getHeight() + brickImage.getHeight() +
                         land2Image.getHeight() + bgHouse2Image.getHeight() + skyImage.getHeight() / 2 + shakeOffset), 0);
        }

        for (int i = 0; i <= 176 / bgHouse2Image.getWidth() + 1; i++) {
            boolean oddOffset = (i % 2 != 0);
            int distFromBottom = baseY + landImage.getHeight() + brickImage.getHeight() +
                              land2Image.getHeight() + bgHouse2Image.getHeight();

            if (oddOffset) {
                g.drawImage(bgHouse1Image,
                            i * bgHouse2Image.getWidth() + 8,
                            208 -
                            (distFromBottom + bgHouse1Image.getHeight() - (i % 2) * 8 + shakeOffset), 0);

                g.drawImage(bgHouse1Image,
                            i * bgHouse2Image.getWidth() + bgHouse1Image.getWidth() + 12,
                            208 -
                            (distFromBottom + bgHouse1Image.getHeight() - (i % 2) * 8 + shakeOffset), 0);
            }

            g.drawImage(bgHouse2Image,
                        i * bgHouse2Image.getWidth(),
                        208 -
                        (distFromBottom - (i % 2) * 5 + shakeOffset), 0);
        }

        if (GameCanvas.abs(landScroll) >= landImage.getWidth()) {
            landScroll = 0;
        }
        for (int i = 0; i <= 176 / landImage.getWidth() + 1; i++) {
            g.drawImage(landImage,
                        landScroll + i * landImage.getWidth(),
                        208 -
                        (baseY + landImage.getHeight() + shakeOffset), 0);
        }

        if (GameCanvas.abs(brickScroll) >= brickImage.getWidth()) {
            brickScroll = 0;
        }
        for (int i = 0; i <= 176 / brickImage.getWidth() + 1; i++) {
            g.drawImage(brickImage,
                        brickScroll + i * brickImage.getWidth(),
                        208 -
                        (baseY + landImage.getHeight() + brickImage.getHeight() + shakeOffset), 0);
        }

        if (GameCanvas.abs(land2Scroll) >= land2Image.getWidth()) {
            land2Scroll = 0;
        }
        for (int i = 0; i <= 176 / land2Image.getWidth() + 1; i++) {
            g.drawImage(land2Image,
                        land2Scroll + i * land2Image.getWidth(),
                        208 -
                        (baseY + landImage.getHeight() + brickImage.getHeight() +
                         land2Image.getHeight() + shakeOffset), 0);
        }

        // Six houseImage floors stacked on land2, each floor's top one image height above the last
        // and the whole stack sunk 5 px into the strip; the roof is placed on the sixth floor.
        for (int i = 0; i < 6; i++) {
            // Each piece is passed to isImageOnScreen with exactly the coordinates it will be
            // drawn at.
            if (GameCanvas.isImageOnScreen(houseImage, houseX,
                                     208 -
                                     (baseY + landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                                      houseImage.getHeight() * (i + 1) - 5 + shakeOffset))) {
                g.drawImage(houseImage, houseX,
                            208 -
                            (baseY + landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                             houseImage.getHeight() * (i + 1) - 5 + shakeOffset), 0);
            }
        }
        if (GameCanvas.isImageOnScreen(houseRoofImage, houseX,
                                 208 -
                                 (baseY + landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                                  houseImage.getHeight() * 6 + houseRoofImage.getHeight() - 5 + shakeOffset))) {
            g.drawImage(houseRoofImage, houseX,
                        208 -
                        (baseY + landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                         houseImage.getHeight() * 6 + houseRoofImage.getHeight() - 5 + shakeOffset), 0);
        }

        // Two blocks, each three images wide and three high: row steps right by one image width
        // and col steps up by one image height.
        for (int h = 0; h < 2; h++) {
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    if (GameCanvas.isImageOnScreen(house2Image, houseXs[h] + row * house2Image.getWidth(),
                                             208 -
                                             (baseY + landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                                              house2Image.getHeight() * (col + 1) - 5 + shakeOffset))) {
                        g.drawImage(house2Image, houseXs[h] + row * house2Image.getWidth(),
                                    208 -
                                    (baseY + landImage.getHeight() + brickImage.getHeight() + land2Image.getHeight() +
                                     house2Image.getHeight() * (col + 1) - 5 + shakeOffset), 0);
                    }
                }
            }
        }

        // fenceOffset adds up each piece's width so the six pieces join end to end; pieces 0 and 3
        // use fence3 and the others fence1.
        int fenceOffset = 0;
        for (int i = 0; i < 6; i++) {
            if (i % 3 == 0) {
                // The fence's bottom edge sits 4 px above the top of the brick strip.
                if (GameCanvas.isImageOnScreen(fence3Image, fenceX + fenceOffset,
                                         208 -
                                         (baseY + landImage.getHeight() + brickImage.getHeight() + 4 + fence3Image.getHeight() + shakeOffset))) {
                    g.drawImage(fence3Image, fenceX + fenceOffset,
                                208 -
                                (baseY + landImage.getHeight() + brickImage.getHeight() + 4 + fence3Image.getHeight() + shakeOffset), 0);
                }
                fenceOffset += fence3Image.getWidth();
            } else {
                if (GameCanvas.isImageOnScreen(fence1Image, fenceX + fenceOffset,
                                         208 -
                                         (baseY + landImage.getHeight() + brickImage.getHeight() + 4 + fence1Image.getHeight() + shakeOffset))) {
                    g.drawImage(fence1Image, fenceX + fenceOffset,
                                208 -
                                (baseY + landImage.getHeight() + brickImage.getHeight() + 4 + fence1Image.getHeight() + shakeOffset), 0);
                }
                fenceOffset += fence1Image.getWidth();
            }
        }
    }

    /**
     * Land and brick move by Player2.scrollSpeed / GameCanvas.maxValue in integer division. Land2,
     * house, house pair and fence move by the fixed 2 from the field scrollSpeed.
     */
    public final void updateScroll() {
        // This is an instance method, unlike the rest of the class, so callers need a Background
        // object, although every value it moves is static.
        landScroll -= Player2.scrollSpeed / GameCanvas.maxValue;
        brickScroll -= Player2.scrollSpeed / GameCanvas.maxValue;
        land2Scroll -= scrollSpeed;
        fenceX -= scrollSpeed;
        houseX -= scrollSpeed;

        for (int i = 0; i < houseXs.length; i++) {
            houseXs[i] -= scrollSpeed;
        }

        // Each foreground object jumps right once its right edge passes x = 0: the tall house by
        // 300 px and the fence by 400 px.
        if (houseX + houseImage.getWidth() < 0) {
            wrapHouse();
        }
        // Both blocks are tested, but wrapHousePair always discards slot 0, whichever index set
        // off the wrap.
        for (int i = 0; i < houseXs.length; i++) {
            if (houseXs[i] + house2Image.getWidth() * 3 < 0) {
                wrapHousePair();
            }
        }
        // The fence's right end is taken as six fence1 widths from fenceX.
        if (fenceX + fence1Image.getWidth() * 6 < 0) {
            wrapFence();
        }
    }

    public static void raiseBase() {
        // With verticalScroll 3, baseY goes from 0 to -3, and since drawScene uses 208 - (baseY +
        // ...), every layer lands 3 px lower on screen.
        baseY -= Player2.verticalScroll;
    }

    private static void wrapHouse() {
        houseX += 300;
    }

    private static void wrapHousePair() {
        // Runs once: block 1 moves into slot 0, and the new block 1 goes 230 px to its right.
        for (int i = 0; i < 1; i++) {
            houseXs[i] = houseXs[i + 1];
        }
        houseXs[1] = houseXs[0] + 230;
    }

    private static void wrapFence() {
        fenceX += 400;
    }
}
