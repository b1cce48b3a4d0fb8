/*
 * Draws number strings using eleven preloaded images, digits 0 to 9 plus a plus sign at index 10,
 * placing each character 8 px to the right of the one before. loadDigits must run first and loads
 * only once.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DigitDisplay {
  public static Image[] digitImages = null; // Изображения 0-9 и '+'
  
  public static void loadDigits() {
    try {
      if (digitImages == null) {
        digitImages = new Image[11];
        GameCanvas.loadImages(digitImages, null, "/picsNum");
      }
    } catch(Exception ex) {}
  }
  
  public static void drawNumber(Graphics g, int x, int y, String s) {
    try {
      int n;
      for(int i = 0; i <s.length(); i++) {
        // Any other character makes parseInt throw, which ends the loop; characters already drawn
        // stay on screen.
        if (s.charAt(i) == '+')
          n = 10;
        else
          n = Integer.parseInt(""+s.charAt(i));
        drawDigit(g, x+i*8, y, n);
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }    
  }
  
  private static void drawDigit(Graphics g, int x, int y, int n) {
    g.drawImage(digitImages[n], x, y, Graphics.TOP | Graphics.LEFT);
  }
}
