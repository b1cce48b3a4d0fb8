/*
 * Keeps two bomb-and-balloon obstacles in parallel static arrays indexed by slot, with hitXs and
 * hitYs recomputed from xs and ys whenever those move. The constructor loads the images into
 * static fields, so it must run before draw. reset places both slots, moveByScroll and descend
 * shift them, and recycle drops slot 0 and spawns a new bomb behind slot 1. Heights grow upward
 * and become screen rows as 208 minus the height, and only slots in state 0 are drawn.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BombBalloons {
   public static Image bombImage;
   public static Image balloonImage;
   public static int[] xs = new int[2];
   public static int[] ys = new int[2];
   public static int[] states = new int[2];
   public static int[] hitXs = new int[2];
   public static int[] hitYs = new int[2];
   public static int hitWidth;
   public static int hitHeight;

   public BombBalloons() {
      try {
         bombImage = Image.createImage("/176/bomb.png");
         balloonImage = Image.createImage("/176/baloon3.png");
         Image.createImage("/176/bomb_crash.png");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void reset() {
      for(int i = 0; i < 2; ++i) {
         states[i] = 0;
         // Slots start 200 apart, so slot 0 is at x 250 and slot 1 at x 450.
         xs[i] = i * 200 + 250;
         ys[i] = GameCanvas.randomInt(700) + 100;
         hitXs[i] = xs[i];
         // The hit box sits 5 below the bomb's height; descend and recycle keep this same offset.
         hitYs[i] = ys[i] - 5;
      }

      hitWidth = 14;
      hitHeight = 14;
   }

   public static void draw(Graphics graphics) {
      // vertical jitter while the player blinks
      int shake = 0;
      if (Player2.blinking && Player2.actionTimer > 0 && Player2.actionTimer < Player2.animLength) {
         if (Player2.actionTimer % 2 == 0) {
            shake = -3;
         } else {
            shake = 3;
         }
      }

      for(int i = 0; i < 2; ++i) {
         if (states[i] == 0) {
            // the balloon hangs above the bomb
            if (GameCanvas.isImageOnScreen(balloonImage, xs[i] - 4, 208 - (ys[i] + balloonImage.getHeight() - 8 + shake))) {
               graphics.drawImage(balloonImage, xs[i] - 4, 208 - (ys[i] + balloonImage.getHeight() - 8 + shake), 0);
            }

            if (GameCanvas.isImageOnScreen(bombImage, xs[i], 208 - ys[i])) {
               graphics.drawImage(bombImage, xs[i], 208 - ys[i], 0);
            }
         }
      }

   }

   public static void moveByScroll() {
      for(int i = 0; i < 2; ++i) {
         // This is integer division, so a scrollSpeed of 30 with maxValue 10 moves each bomb 3 to
         // the left.
         xs[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 0;
         hitXs[i] = xs[i];
      }

   }

   public static void descend() {
      for(int i = 0; i < 2; ++i) {
         ys[i] -= Player2.verticalScroll;
         hitYs[i] = ys[i] - 5;
      }

   }

   public static void recycle() {
      // shift the slots left and spawn a new bomb in the last one
      for(int i = 0; i < 1; ++i) {
         states[i] = states[i + 1];
         xs[i] = xs[i + 1];
         ys[i] = ys[i + 1];
         hitXs[i] = hitXs[i + 1];
         hitYs[i] = hitYs[i + 1];
      }

      xs[1] = xs[0] + 200;
      ys[1] = GameCanvas.randomInt(700) + 300 - Player2.altitude;
      hitXs[1] = xs[1];
      hitYs[1] = ys[1] - 5;
      states[1] = 0;
   }
}
