/*
 * Renders text either with the device's default font or with a bitmap font whose image holds six
 * equal rows of glyphs: Cyrillic upper, Cyrillic lower, Latin upper, Latin lower, digits and
 * symbols. charIndex maps each character to a row, stored in activeSet, and to a glyph index. The
 * width table for that row then gives the glyph's left and right edges, so measureWidth and
 * drawText must call charIndex before activeWidths. Neighbouring glyphs overlap by one pixel,
 * which both methods account for.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont {
  private static Font f = Font.getDefaultFont();
  
  private static Image fontImage = loadFontImage();  
  /**
   * The six glyph rows share the image, so a row is a sixth of its height.
   */
  private static int rowHeight = loadFontImage().getHeight() / 6;
  private static int activeSet = 0;
  
  /**
   * These values double as the size argument: INFO_FHEIGHT selects the system font in measureWidth
   * and drawText, and any other value selects the bitmap font.
   */
  public static final int
                         INFO_HEIGHT = 101,
                         INFO_FHEIGHT = 100;
  
  private static Image loadFontImage() {
    try {
      if (fontImageCache == null) {
        fontImageCache = Image.createImage("/font");
      }
    } catch (Exception e) {
      e.printStackTrace();
      System.out.println("!!!");
    }
    
    return fontImageCache;
  }
  
  public static int getMetric(int n) {
    if (n==INFO_HEIGHT) return rowHeight; else
    if (n==INFO_FHEIGHT) return f.getHeight(); else
    return -1;
  }
  
  public static int measureWidth(String text, int size) {
    if (size == INFO_FHEIGHT)
      return f.stringWidth(text);
    int res = 0;
    int i;
    
    try {
      // A character whose index falls outside its table, such as a symbol missing from the list,
      // throws inside the inner try and adds nothing.
      for(i = 0; i < text.length(); i++) {
        int ci = charIndex(text.charAt(i));
        try {
          res += activeWidths()[ci+1]-activeWidths()[ci];
        } catch (Exception endwidth) {}
      }
    } catch (Exception ex) {}
    
    // Takes back one pixel per character for the overlap; for example, "12" spans 5 + 6 = 11 px in
    // the digit table and measures 9.
    res -= text.length();
    return res;
  }
  
  public static void drawText(Graphics g, String text, int x, int y, int anchor, int size) {
    if (size == INFO_FHEIGHT) {
      // Graphics.drawString rejects VCENTER for text, so a centred request becomes top-centred;
      // the colour is forced to black and then restored.
      if (anchor==(Graphics.VCENTER | Graphics.HCENTER)) anchor=Graphics.TOP | Graphics.HCENTER;
      int ccol = g.getColor();
      g.setColor(0);
      g.drawString(text, x, y, anchor);
      g.setColor(ccol);
      return;
    }
    
    int i;
    int th = rowHeight;
        
    // The clip is narrowed to one glyph cell per character below, so the caller's clip is saved
    // here and restored at the end.
    int old_clip_h = g.getClipHeight();
    int old_clip_w = g.getClipWidth();
    int old_clip_x = g.getClipX();
    int old_clip_y = g.getClipY();
    
    if (anchor==(Graphics.VCENTER | Graphics.HCENTER)) {
      x = x - measureWidth(text, size)/2;
      y = y - th/2;
    }
    
    if (anchor==(Graphics.RIGHT | Graphics.TOP))
      x = x - measureWidth(text, size);
    
    for(i = 0; i < text.length(); i++) {
      int ci = charIndex(text.charAt(i));
      
      try {
        g.setClip(x, y, activeWidths()[ci+1]-activeWidths()[ci], th);
        // Drawing the whole image shifted left by the glyph's left edge and up by activeSet rows
        // leaves only that glyph inside the clip; the pen then moves by the glyph width minus one.
        g.drawImage(fontImage, x-activeWidths()[ci], y-activeSet*th, Graphics.LEFT | Graphics.TOP);
        x+=activeWidths()[ci+1]-activeWidths()[ci] - 1;
      } catch (Exception endtext) {}
    }
    
    g.setClip(old_clip_x, old_clip_y, old_clip_w, old_clip_h);    
  }
  
  /**
   * Static initializers run in textual order, so this null assignment runs after fontImage and
   * rowHeight were set through loadFontImage; a later loadFontImage call would load the image
   * again.
   */
  private static Image fontImageCache = null;
  
  /**
   * Each table lists cumulative x positions within its row: glyph k spans from entry k to entry k
   * + 1, so n + 1 entries describe n glyphs.
   */
  public static int[] cyrillicUpperWidths = new int[] {0, 7, 13, 19, 25, 32, 38, 45, 51, 57, 63,
                                                        69, 75, 82, 88, 95, 101, 107, 114, 121, 127, 134, 141, 148, 154, 161, 169,
                                                        176, 183, 189, 196, 204, 210, 216};
  public static int[] cyrillicLowerWidths = new int[] {0, 6, 13, 19, 24, 31, 37, 44,
                                                        50, 56, 62, 67, 73, 80, 86, 92, 98, 104, 110, 115, 121, 128, 135, 142, 148,
                                                        155, 163, 170, 177, 183, 189, 196, 202, 208};
  public static int[] latinUpperWidths = new int[] {0, 7, 13, 20, 26, 32, 37, 44, 50, 55, 60, 67,
                                                     72, 79, 85, 92, 98, 105, 111, 118, 125, 131, 138, 145, 152, 159, 166};
  public static int[] latinLowerWidths = new int[] {0, 6, 12, 18, 24, 30, 35, 41, 46, 51, 56, 61, 66, 73,
                                                     79, 85, 91, 97, 102, 108, 113, 119, 124, 131, 136, 142, 148};
  public static int[] digitWidths = new int[] {0, 6, 11, 17, 23, 29, 35, 41, 47, 53, 59, 65};
  public static int[] symbolWidths = new int[] {0, 5, 10, 18, 25, 32, 40, 47, 54, 61, 66, 71, 76, 83, 88, 93, 98, 103, 108, 113, 118,
                                                 123, 128, 133, 138, 143, 148, 153};
      
  private static int[] activeWidths() {
    switch (activeSet) {
      case 0:
        return cyrillicUpperWidths;
      case 1:
        return cyrillicLowerWidths;
      case 2:
        return latinUpperWidths;
      case 3:
        return latinLowerWidths;
      case 4:
        return digitWidths;
      case 5:
        return symbolWidths;
      default:
        return null;
    }
  }
  
  private static int charIndex(char c) {
    // These two characters select glyph 32 of the Cyrillic lower or upper row, the cell after the
    // 32 letters; ' ' serves here only as the number 32.
    if (c=='\u0408')
    {      
      activeSet = 1;
      return ' ';
    }
    
    if (c=='\u03f8')
    {      
      activeSet = 0;
      return ' ';
    }
    
    if ((c >= 'a') && (c <= 'z'))
    {
      activeSet = 3;
      return c - 'a';
    }
    if ((c >= '\u0430') && (c <= '\u044f'))
    {
      activeSet = 1;
      return c - '\u0430';
    }
    if ((c >= '0') && (c <= '9'))
    {
      activeSet = 4;
      return c - '0';
    }
    if ((c >= 'A') && (c <= 'Z'))
    {
      activeSet = 2;
      return c - 'A';
    }
    if ((c >= '\u0410') && (c <= '\u042f'))
    {
      activeSet = 0;
      return c - '\u0410';
    }
    // A space uses index 10 of the digit row, the cell after 9.
    if (c == ' ')
    {
      activeSet = 4;
      return 10;
    }
    
    activeSet = 5;
    // Gives -1 for a character missing from this list, which the callers then skip.
    return "`!@#$%^&*()-+,.\"';:[]{}/\\<>".indexOf(String.valueOf(c));
  }
}
