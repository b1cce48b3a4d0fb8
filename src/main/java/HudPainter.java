/*
 * Draws each frame: the gameplay layer (ground tiles, sprites, fuel gauge, aiming bar, score
 * labels) only while Player2.blinking is set, then at most one overlay screen chosen by flags in
 * ScoreStore and GameCanvas.menu. The screens are turn change, game over with scores, help, record
 * and results. A bonus number is drawn last, beside the player. Every overlay draws the shared
 * MainMenu background except the results table. The ground logic reads and changes
 * GameCanvas.layerIndex and GameCanvas.groundY, which are shared with the canvas.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HudPainter {
    /**
     * Assigned by the constructor; the new-record branch of paint reads its width and height, so a
     * HudPainter must be constructed before any frame where ScoreStore.newRecord is set.
     */
    public static Image recordImage;

    /**
     * Draws back to front: each later call paints over the earlier ones, so Background and
     * Sparkles end up underneath and Player2 and Npc on top. Reordering the calls changes which
     * sprites overlap which.
     */
    private static void drawSprites( Graphics g ) {
        
        Background.drawScene( g );
        Sparkles.draw( g );
        
        Shrubs.draw(g);
        Airship.draw(g);
        PeryaBirds.draw(g);
        PeryaBirdsAlt.draw(g);
        Balloons.draw(g);
        Cloud.paint(g);
        Sputnik.draw(g);
        Spaceman.draw(g);
        CanisterBalloons.paint(g);
        BombBalloons.draw(g);
        PosterSign.draw( g );
        Obstacles.draw(g);
        Ground.draw(g);
        Player2.drawPlayer(g);
        Npc.draw(g);
    }

    private static void drawFuelGauge( Graphics g ) {
        // The 101 px outline at x 70 spans x 70 to 171 and the fill starts at 71, so an energy of
        // 100 fills the 100 px interior exactly. "Fuel" is right-aligned on the outline's right
        // edge, just below it.
        g.setColor(0, 0, 0);
        g.drawRect(70, 5, 101, 7);
        g.setColor(255, 255, 0);
        g.fillRect(71, 7, Player2.energy, 4);
        BitmapFont.drawText( g, "Fuel", 171, 14, Graphics.RIGHT | Graphics.TOP, 101);
    }

    /**
     * Shifts the layer index layerIndex between 0 and 2 as groundY crosses the screen
     * edge, moving groundY by one tile height each step so the picture does not jump. Only runs
     * while altitude is within three tile heights plus 63.
     */
    private static void drawGround( Graphics g ) {
        // Tile positions are 10 px apart; the loop below draws columns 0 to 17, reaching x 170.
        int column = 0;

        try
        {
            if(Player2.altitude <= (GameCanvas.tileImages[GameCanvas.layerIndex].getHeight() * 3) + 63)
            {
            	// Worked example with 80 px tiles: groundY 210 lies in 208..240, so layerIndex
            	// goes from 0 to 1 and groundY becomes 130. The next check then sees 130 + 80 =
            	// 210, which is not below 208, so it does not step back in the same frame.
            	if(GameCanvas.groundY >= 208 && GameCanvas.groundY <= GameCanvas.tileImages[GameCanvas.layerIndex].getHeight() * 3 && GameCanvas.layerIndex < 2)
                {
                    GameCanvas.layerIndex++;
                    GameCanvas.groundY -= GameCanvas.tileImages[GameCanvas.layerIndex].getHeight();
                }
                // Same example in reverse: layer 1 with groundY 100 gives 100 + 80 = 180, which is
                // below 208, so the code returns to layer 0 with groundY 180.
                if(GameCanvas.groundY + GameCanvas.tileImages[GameCanvas.layerIndex].getHeight() < 208 && GameCanvas.layerIndex > 0)
                {
                    GameCanvas.layerIndex--;
                    GameCanvas.groundY += GameCanvas.tileImages[GameCanvas.layerIndex].getHeight();
                }
                do
                {
                	g.drawImage( GameCanvas.tileImages[GameCanvas.layerIndex], column * 10, GameCanvas.groundY, 0 );
                    // The next layer's tile is stacked so that its bottom meets groundY. It is
                    // drawn only while groundY is above 0 and a further layer exists in
                    // tileImages.
                    if(GameCanvas.groundY > 0 && GameCanvas.layerIndex + 1 < GameCanvas.tileImages.length)
                    {
                        g.drawImage( GameCanvas.tileImages[GameCanvas.layerIndex + 1], column * 10, GameCanvas.groundY - GameCanvas.tileImages[GameCanvas.layerIndex + 1].getHeight(), 0 );
                    }
                    column++;
                }
                while(column <= 17);
            }
            return;
        }
        catch(Exception e)
        {
            // Any exception is printed, and the columns not yet drawn are skipped for this frame
            // only.
            e.printStackTrace();
        }
    }

    /**
     * If several screen flags are set, the first block checked wins, because it clears the flags
     * tested after it. The check order is turnPending, gameOver, showHelp, showRecord,
     * showResults.
     */
    public final void paint( Graphics g ) {
        if(Player2.blinking) {
        	drawGround(g);
        	drawSprites(g);
            drawFuelGauge(g);
            
            // The bar's interior spans x 80..130 and y 170..180, whose middles are 105 and 175, so
            // the angle text is centred on the bar.
            if(GameCanvas.aiming) {
            	g.setColor(255, 255, 255);
            	g.drawRect(79, 169, 51, 11);
            	g.setColor(255, 0, 0);
            	// Half of powerMeter fills a 50 px bar, so values from 0 to 100 fill it.
            	g.fillRect(80, 170, GameCanvas.gameThread.powerMeter / 2, 10);
            	BitmapFont.drawText(g, String.valueOf(Player2.launchAngle), 105 - BitmapFont.measureWidth(String.valueOf(Player2.launchAngle), 101) / 2, 175 - BitmapFont.getMetric(BitmapFont.INFO_HEIGHT) / 2, Graphics.LEFT | Graphics.TOP, 101);
            }
            
            // The label and number rows are y 6/5 for points and 18/17 for distance, so each
            // number sits 1 px above its label's top.
            BitmapFont.drawText(g, "Очки:", 5, 6, Graphics.LEFT | Graphics.TOP, 101);
            DigitDisplay.drawNumber(g, 35, 5, String.valueOf(Player2.points));
            BitmapFont.drawText(g, "Дальность:", 5, 18, Graphics.LEFT | Graphics.TOP, 101);
            DigitDisplay.drawNumber(g, 65, 17, String.valueOf(Player2.distance));
            
            if(GameCanvas.musicMuted) {
            	BitmapFont.drawText(g, "Sound OFF", 5, 31, Graphics.LEFT | Graphics.TOP, 101);
            }
        }
        if(ScoreStore.turnPending) {
            GameCanvas.menu.showHelp = false;
            GameCanvas.menu.showRecord = false;
            ScoreStore.gameOver = false;
            ScoreStore.showResults = false;
            ScoreStore.newRecord = false;
            MainMenu.drawBackground(g);
            // The zero-based getCurrentPlayer is shown plus one. 88 and 104 are halves of 176 and
            // 208, the extent this code lays tiles across, so they give the centre point.
            String str = "Ходит игрок " + String.valueOf(ScoreStore.getCurrentPlayer() + 1);
            BitmapFont.drawText(g, str, 88 - BitmapFont.measureWidth(str, 101) / 2, 104 - BitmapFont.getMetric(BitmapFont.INFO_HEIGHT) / 2, Graphics.LEFT | Graphics.TOP, 101);
        }
        if(ScoreStore.gameOver) {
            GameCanvas.menu.showHelp = false;
            GameCanvas.menu.showRecord = false;
            ScoreStore.turnPending = false;
            ScoreStore.showResults = false;
            
            MainMenu.drawBackground(g);
            
            // v3 divides 208 to set the list's centre. A new record gives 104, leaving the top for
            // recordImage; otherwise the centre is 69.
            int v3 =  ScoreStore.newRecord?2:3;
            
            int offss = 0 + 0;
            int height = (ScoreStore.getLastRow() + 1) * BitmapFont.getMetric(BitmapFont.INFO_HEIGHT);
            
            String str2 = "Игрок " + String.valueOf(ScoreStore.scoreTable[0][0])+":  " + String.valueOf(ScoreStore.scoreTable[0][1]);
            // var_long is the width of row 0's full name-and-score text. Every row starts at 88 -
            // var_long / 2, so all rows share one left edge.
            int var_long = BitmapFont.measureWidth(str2, 101);

            // The loop runs to getLastRow inclusive, so scoreTable needs getLastRow + 1 rows.
            // With one row it shows a single "Ваш счет:" line.
            for (int i = 0; i <= ScoreStore.getLastRow(); i++)
            {
            	String str = "";
            	
                if ( ScoreStore.getLastRow() == 0 )
                	str = "Ваш счет:";
                else
                	str = "Игрок " + String.valueOf(ScoreStore.scoreTable[i][0])+":";

                // Worked example: two rows, font height 10, no record: height is 20, so row 0 is
                // at 69 - 10 + 13 = 72 and row 1 at 85. The score is drawn 5 px right of its label
                // and 1 px higher, since offss is 0.
                BitmapFont.drawText(g, str, 88 - var_long / 2, 208 / v3 - height / 2 + (i + 1) * (BitmapFont.getMetric(BitmapFont.INFO_HEIGHT) + 3), Graphics.LEFT | Graphics.TOP, 101);
                
                DigitDisplay.drawNumber(g, 88 - var_long / 2 + BitmapFont.measureWidth(str, 101) + 5 + offss, 208 / v3 - height / 2 + (i + 1) * (BitmapFont.getMetric(BitmapFont.INFO_HEIGHT) + 3) - 1 + offss, String.valueOf(ScoreStore.scoreTable[i][1]) );
            }
            
            if(ScoreStore.newRecord) {
                GameCanvas.menu.showHelp = false;
                GameCanvas.menu.showRecord = false;
                ScoreStore.turnPending = false;
                ScoreStore.showResults = false;
                
                // recordImage is centred on x 88 at y 10. The saved score goes 5 px below it,
                // centred by taking each digit as 9 px wide, as elsewhere in this method.
                int v6 = recordImage.getWidth();
                int v7 = recordImage.getHeight();
                
                g.drawImage(recordImage, 88 - v6 / 2, 10, 0 );
                
                DigitDisplay.drawNumber(g, 88 - String.valueOf(ScoreStore.savedScore).length() * 9 / 2, 10 + v7 + 5, String.valueOf(ScoreStore.savedScore));
            }
        }
        if(GameCanvas.menu.showHelp) {
            GameCanvas.menu.showRecord = false;
            ScoreStore.turnPending = false;
            ScoreStore.gameOver = false;
            ScoreStore.showResults = false;
            ScoreStore.newRecord = false;
            MainMenu.drawBackground(g);
            
            int v3_1 = 50;
            int v4_1 = 0;
            // The block height is 15 per line plus 50; the nine helpTexts give 185, so the block
            // starts near 104 - 92 = 12. Line i is drawn at that point plus (i + 1) times (font
            // height + 2).
            v4_1 = MainMenu.helpTexts.length * 15 + v3_1 + 0;

            // The width of helpTexts[2], moved 5 px further left, sets one left edge for every
            // line.
            int v5_1 = BitmapFont.measureWidth( MainMenu.helpTexts[2], 101);
            
            for(int i = 0; i < MainMenu.helpTexts.length; i++) {
            	BitmapFont.drawText(g, MainMenu.helpTexts[i], 88 - v5_1 / 2 - 5, 104 - v4_1 / 2 + (i + 1) * (BitmapFont.getMetric(BitmapFont.INFO_HEIGHT) + 2), Graphics.LEFT | Graphics.TOP, 101);
            }
        }
        if(GameCanvas.menu.showRecord) {
            GameCanvas.menu.showHelp = false;
            ScoreStore.turnPending = false;
            ScoreStore.gameOver = false;
            ScoreStore.showResults = false;
            ScoreStore.newRecord = false;
            MainMenu.drawBackground(g);
            
            // savedScore is centred on x 88 at 9 px per digit, one font height plus 3 px below the
            // centred label.
            int v2_1 = String.valueOf(ScoreStore.savedScore).length() * 9;
            
            BitmapFont.drawText(g, "Рекорд игры:", 88, 102, Graphics.HCENTER | Graphics.VCENTER, 101);
            DigitDisplay.drawNumber(g, 88 - v2_1 / 2, 104 - BitmapFont.getMetric(BitmapFont.INFO_HEIGHT) / 2 + BitmapFont.getMetric(BitmapFont.INFO_HEIGHT) + 3, String.valueOf(ScoreStore.savedScore));
        }

        // No background is drawn here, so the results table lies over whatever gameplay layer was
        // painted earlier in the same call.
        if(ScoreStore.showResults) {
            GameCanvas.menu.showHelp = false;
            GameCanvas.menu.showRecord = false;
            ScoreStore.turnPending = false;
            ScoreStore.gameOver = false;
            ScoreStore.newRecord = false;
            
            int v4_2 = 0;
            int v3_2 = 6 * BitmapFont.getMetric(BitmapFont.INFO_HEIGHT);

            // str is only measured. Its width w puts the labels' left edge at 88 - w / 2 - 10 and
            // the numbers' right edge at 88 + w / 2 + 20, each number shifted left 9 px per digit.
            // Labels sit 10, 25, 40 and 60 px below 69 minus three font heights; their numbers sit
            // 1 px higher, the last one 2 px higher.
            String str = "Max высота: " + String.valueOf(Player2.maxHeight);
            BitmapFont.drawText(g, "Дальность:", 88 - BitmapFont.measureWidth(str, 101) / 2 - 10, 69 - v3_2 / 2 + 10, Graphics.LEFT | Graphics.TOP, 101);
            BitmapFont.drawText(g, "Max высота:", 88 - BitmapFont.measureWidth(str, 101) / 2 - 10, 69 - v3_2 / 2 + 25, Graphics.LEFT | Graphics.TOP, 101);
            BitmapFont.drawText(g, "Очки:", 88 - BitmapFont.measureWidth(str, 101) / 2 - 10, 69 - v3_2 / 2 + 40, Graphics.LEFT | Graphics.TOP, 101);
            BitmapFont.drawText(g, "Общий счет:", 88 - BitmapFont.measureWidth(str, 101) / 2 - 10, 69 - v3_2 / 2 + 60, Graphics.LEFT | Graphics.TOP, 101);
            
            DigitDisplay.drawNumber(g, 88 + BitmapFont.measureWidth(str, 101) / 2 + 20 - String.valueOf(Player2.distance).length() * 9 + v4_2, 69 - v3_2 / 2 + 9 + v4_2, String.valueOf(Player2.distance));
            DigitDisplay.drawNumber(g, 88 + BitmapFont.measureWidth(str, 101) / 2 + 20 - String.valueOf(Player2.maxHeight).length() * 9 + v4_2, 69 - v3_2 / 2 + 9 + 15 + v4_2, String.valueOf(Player2.maxHeight));
            DigitDisplay.drawNumber(g, 88 + BitmapFont.measureWidth(str, 101) / 2 + 20 - String.valueOf(Player2.points).length() * 9 + v4_2, 69 - v3_2 / 2 + 9 + 15 * 2 + v4_2, String.valueOf(Player2.points));
            // Total score shown is points plus distance.
            DigitDisplay.drawNumber(g, 88 + BitmapFont.measureWidth(str, 101) / 2 + 20 - String.valueOf(Player2.points + Player2.distance).length() * 9 + v4_2, 69 - v3_2 / 2 + 58 + v4_2, String.valueOf(Player2.points + Player2.distance));
        }

        if(ScoreStore.animationTimer > 0) {
        	// While ScoreStore.animationTimer is positive, the bonus follows the player, 27 px
        	// right of and 27 px above Player2's position.
        	DigitDisplay.drawNumber(g, Player2.playerX + 27, Player2.playerY - 27, String.valueOf(ScoreStore.bonusPoints));
        }
    }

    public HudPainter() {
        try {
            recordImage = Image.createImage( "/176/newrecord.png" );
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
}
