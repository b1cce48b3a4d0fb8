/*
 * Keeps two poster obstacles that share one vertical position, so only x and the hit x are per
 * slot while baseY and lowY are shared. The constructor loads the image and sets the hit offsets,
 * and reset reads the image height, so the constructor must run first. moveByScroll shifts the
 * slots left, descend lowers all posters together, and recycle moves slot 1 into slot 0 and places
 * a new poster 250 further on.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PosterSign {
   public static Image posterImage;
   public static int[] xs = new int[2];
   public static int baseY;
   public static int topY;
   public static int[] states = new int[2];
   public static int[] hitXs = new int[2];
   public static int lowY;
   public static int slotWidth;
   public static int slotHeight;
   private static int hitOffsetX;
   private static int hitOffsetY;

   public PosterSign() {
      try {
         posterImage = Image.createImage("/176/poster.png");
         hitOffsetX = 10;
         hitOffsetY = -8;
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void reset() {
      for(int i = 0; i < 2; ++i) {
         states[i] = 0;
         xs[i] = i * 250 + GameCanvas.randomInt(40) + 120;
         // The hit x is 10 to the right of the drawn x.
         hitXs[i] = xs[i] + hitOffsetX;
      }

      // baseY is the image height plus 7 and lowY is 8 below it; for example, a 40-row image gives
      // baseY 47 and lowY 39.
      baseY = 7 + posterImage.getHeight();
      topY = baseY;
      lowY = baseY + hitOffsetY;
      slotWidth = 25;
      slotHeight = 38;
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
         if (GameCanvas.isImageOnScreen(posterImage, xs[i], 208 - (baseY + shake))) {
            graphics.drawImage(posterImage, xs[i], 208 - (baseY + shake), 0);
         }
      }

   }

   public static void moveByScroll() {
      for(int i = 0; i < 2; ++i) {
         // No extra step is added here, so posters move exactly scrollSpeed / maxValue per call.
         xs[i] -= Player2.scrollSpeed / GameCanvas.maxValue;
         hitXs[i] = xs[i] + hitOffsetX;
      }

   }

   public static void descend() {
      baseY -= Player2.verticalScroll;
      lowY = baseY + hitOffsetY;
   }

   public static int getPosterWidth() {
      return posterImage.getWidth();
   }

   public static int getPosterHeight() {
      return posterImage.getHeight();
   }

   public static void recycle() {
      // shift the slots left and place a new poster in the last one
      for(int i = 0; i < 1; ++i) {
         states[i] = states[i + 1];
         xs[i] = xs[i + 1];
         hitXs[i] = hitXs[i + 1];
      }

      xs[1] = xs[0] + 250;
      hitXs[1] = xs[1] + hitOffsetX;
      states[1] = 0;
   }
}
