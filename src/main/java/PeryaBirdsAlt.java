/*
 * Manages three birds of a second sprite set in per-slot arrays of x, height, frame and state,
 * plus a hit position copied from x and height. The constructor loads the images into static
 * fields and must run before reset or draw. State 0 draws the current frame, and state 1 shows the
 * perya image for one draw and then becomes 2, which is not drawn. moveByScroll and descend move
 * every slot, animate steps the frames, and recycle retires slot 0 and spawns a new bird 170 past
 * slot 1.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PeryaBirdsAlt {
   private static Image peryaImage;
   public static Image[] birdImages = new Image[3];
   public static int[] xs = new int[3];
   public static int[] heights = new int[3];
   private static int[] kinds = new int[3];
   public static int[] states = new int[3];
   public static int[] hitXs = new int[3];
   public static int[] hitYs = new int[3];
   public static int hitWidth;
   public static int hitHeight;

   public PeryaBirdsAlt() {
      try {
         peryaImage = Image.createImage("/176/perya.png");
         birdImages[0] = Image.createImage("/176/bird2_1.png");
         birdImages[1] = Image.createImage("/176/bird2_2.png");
         birdImages[2] = Image.createImage("/176/bird2_3.png");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void reset() {
      for(int i = 0; i < 3; ++i) {
         states[i] = 0;
         xs[i] = i * (160 + GameCanvas.randomInt(20)) + 100;
         heights[i] = GameCanvas.randomInt(300) + 500;
         kinds[i] = GameCanvas.randomInt(3);
         hitXs[i] = xs[i];
         // The hit box sits 4 below the anchor height; descend and recycle keep that offset.
         hitYs[i] = heights[i] - 4;
      }

      hitWidth = 26;
      hitHeight = 9;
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

      // heights are measured upwards from screen row 208
      for(int i = 0; i < 3; ++i) {
         if (states[i] == 1) {
            if (GameCanvas.isImageOnScreen(peryaImage, xs[i], 208 - heights[i])) {
               // The image is drawn 3 to the right of the x used for the on-screen check.
               graphics.drawImage(peryaImage, xs[i] + 3, 208 - heights[i], 0);
            }

            states[i] = 2;
         }

         if (states[i] == 0) {
            int frameOffset = 0;
            // Frame 0 is drawn 7 rows lower and frame 2 is drawn 8 rows higher than frame 1.
            if (kinds[i] == 0) {
               frameOffset = -7;
            }

            if (kinds[i] == 2) {
               frameOffset = 8;
            }

            if (GameCanvas.isImageOnScreen(birdImages[kinds[i]], xs[i], 208 - (heights[i] + frameOffset + shake))) {
               graphics.drawImage(birdImages[kinds[i]], xs[i], 208 - (heights[i] + frameOffset + shake), 0);
            }
         }
      }

   }

   public static void moveByScroll() {
      for(int i = 0; i < 3; ++i) {
         // With scrollSpeed 30 and maxValue 10, each bird moves 3 + 2 = 5 to the left.
         xs[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 2;
         hitXs[i] = xs[i];
      }

   }

   public static void descend() {
      for(int i = 0; i < 3; ++i) {
         heights[i] -= Player2.verticalScroll;
         hitYs[i] = heights[i] - 4;
      }

   }

   public static void animate() {
      for(int i = 0; i < 2; ++i) {
         kinds[i]++;
         // Frame indexes cycle 0, 1, 2, 0 for slots 0 and 1 only.
         if (kinds[i] >= birdImages.length) {
            kinds[i] = 0;
         }
      }

   }

   public static void recycle() {
      // shift the slots left and spawn a new bird in the last one
      for(int i = 0; i < 2; ++i) {
         states[i] = states[i + 1];
         xs[i] = xs[i + 1];
         heights[i] = heights[i + 1];
         kinds[i] = kinds[i + 1];
         hitXs[i] = hitXs[i + 1];
         hitYs[i] = hitYs[i + 1];
      }

      // The new bird is placed 170 to the right of the shifted slot 1, and its height is a fresh
      // random value lowered by Player2.altitude.
      xs[2] = xs[1] + 170;
      heights[2] = GameCanvas.randomInt(300) + 500 - Player2.altitude;
      hitXs[2] = xs[2];
      hitYs[2] = heights[2] - 4;
      states[2] = 0;
   }
}
