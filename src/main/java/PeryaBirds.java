/*
 * Runs three bird obstacles in slot arrays, where each slot holds an x, a height, an animation
 * frame in kinds and a state, plus a hit position copied from them. The constructor loads the
 * images into static fields before reset or draw can use them. State 0 draws the bird frame, and
 * state 1 draws the perya image once at the bird's spot and then becomes 2, which draws nothing.
 * moveByScroll or moveBack shift the slots left, descend lowers them, animate steps the frames,
 * and recycle retires slot 0 and spawns a bird 200 past the old last one.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PeryaBirds {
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

   public PeryaBirds() {
      try {
         peryaImage = Image.createImage("/176/perya.png");
         birdImages[0] = Image.createImage("/176/bird_1.png");
         birdImages[1] = Image.createImage("/176/bird_2.png");
         birdImages[2] = Image.createImage("/176/bird_3.png");
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static void reset() {
      for(int i = 0; i < 3; ++i) {
         states[i] = 0;
         // The random spacing is drawn once per slot and multiplied by the index, so slot 0 is
         // always at 100 and later slots lie 160 plus a random amount apart per step.
         xs[i] = i * (160 + GameCanvas.randomInt(20)) + 100;
         heights[i] = GameCanvas.randomInt(300) + 150;
         // kinds indexes birdImages, so it must stay within 0 to 2.
         kinds[i] = GameCanvas.randomInt(3);
         hitXs[i] = xs[i];
         hitYs[i] = heights[i] - 1;
      }

      hitWidth = 26;
      hitHeight = 10;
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
            // The on-screen check uses xs, but the image is drawn 3 to the right of it.
            if (GameCanvas.isImageOnScreen(peryaImage, xs[i], 208 - heights[i])) {
               graphics.drawImage(peryaImage, xs[i] + 3, 208 - heights[i], 0);
            }

            // Setting state 2 right after one draw means state 1 shows the perya for a single draw
            // call.
            states[i] = 2;
         }

         if (states[i] == 0) {
            int frameOffset = 0;
            // Frame 0 sits 4 rows lower, frame 2 sits 10 rows higher, and frame 1 is unshifted.
            if (kinds[i] == 0) {
               frameOffset = -4;
            }

            if (kinds[i] == 2) {
               frameOffset = 10;
            }

            if (GameCanvas.isImageOnScreen(birdImages[kinds[i]], xs[i], 208 - (heights[i] + frameOffset + shake))) {
               graphics.drawImage(birdImages[kinds[i]], xs[i], 208 - (heights[i] + frameOffset + shake), 0);
            }
         }
      }

   }

   public static void moveBack() {
      for(int i = 0; i < 3; ++i) {
         xs[i] -= 2;
         hitXs[i] = xs[i];
      }

   }

   public static void moveByScroll() {
      for(int i = 0; i < 3; ++i) {
         // Birds move 2 more than the scroll step, so scrollSpeed 30 and maxValue 10 give 5 per
         // call.
         xs[i] -= Player2.scrollSpeed / GameCanvas.maxValue + 2;
         hitXs[i] = xs[i];
      }

   }

   public static void descend() {
      for(int i = 0; i < 3; ++i) {
         heights[i] -= Player2.verticalScroll;
         hitYs[i] = heights[i] - 1;
      }

   }

   public static void animate() {
      for(int i = 0; i < 2; ++i) {
         kinds[i]++;
         // Wraps the frame back to 0 after the last image, so frame 2 becomes 0; only slots 0 and
         // 1 are stepped.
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

      xs[2] = xs[1] + 200;
      // The new height is a fresh random value lowered by Player2.altitude.
      heights[2] = GameCanvas.randomInt(300) + 250 - Player2.altitude;
      hitXs[2] = xs[2];
      hitYs[2] = heights[2] - 1;
      states[2] = 0;
   }
}
