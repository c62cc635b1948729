/*
 * A singleton scrolling text panel. setLines wraps the text, reads a per-line style from markers
 * and derives the scroll limit. paint draws only the rows in view at the current offset. hide
 * eases the offset toward a target that up and down keys move one 13-pixel row at a time, clamped
 * to the limit.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class TextScreen extends BaseScreen {
    private static TextScreen instance;
    /**
     * Where the keys want the view; scrollOffset follows it gradually.
     */
    private int targetOffset;
    private int springForce;
    private int scrollOffset;
    /**
     * Only its low four bits survive each step, carrying the sub-pixel remainder.
     */
    private int scrollVelocity;
    /**
     * Stays 10000 until setLines computes the real limit.
     */
    private int maxScroll = 10000;
    public String[] lines = null;
    /**
     * Parallel to lines: 0 draws with fontDigits, 1 with mainFonts[0].
     */
    private int[] lineStyles;
    private short x;
    private short y;
    private short width;
    private short height;

    static {
        Static.regClass(64);
        cinitclone();
    }

    /**
     * Built on first call; clearInstance resets it so the next call builds a new screen.
     */
    public static TextScreen getInstance() { return instance != null ? instance : (instance = new TextScreen()); }

    public TextScreen() {
    super();
      this.y = (short) 20;
      this.x = this.y;
      // 20-pixel margins on each side, e.g. a 240-wide screen gives a width of 200.
      this.width = (short)(Game2.screenWidth - (this.x << 1));
      this.height = (short)(Game2.screenHeight - (this.y << 1) - BaseScreen.menuOffset);
      this.element = new UiElement(strings[0], new ExitAction(this));
      PacketSender2.getInstance().sendPaddingByte(0);
      Game2.onScreenOpened();
   }

   public final void setLines(String text) {
      this.lines = BitmapFont.mainFonts[0].wrapText(text, Game2.screenWidth - 30);
      int style = 0;
      this.lineStyles = new int[this.lines.length];

      // a line starting with a style marker switches the font for it and the lines after it
      for(int index = 0; index < this.lines.length; ++index) {
         if (this.lines[index].startsWith(strings[1])) {
            // The first three characters are removed, and lines without a marker keep the previous
            // style, starting from 0.
            this.lines[index] = this.lines[index].substring(3);
            style = 0;
         } else if (this.lines[index].startsWith(strings[2])) {
            this.lines[index] = this.lines[index].substring(3);
            style = 1;
         }

         this.lineStyles[index] = style;
      }

      // Rows are 13 pixels, e.g. 20 lines with height 200 give 260 - 165 = 95; short text makes
      // this negative.
      this.maxScroll = this.lines.length * 13 - (this.height - 35);
      Game2.onContentLoaded();
   }

   public final boolean handleKey(int key) {
      return super.handleKey(key);
   }

   public final void paint(Graphics graphics) {
      Game2.display.paintBackground(graphics);
      graphics.translate(this.x, this.y);
      GameAssets.drawFramePanel(graphics, 0, 0, this.width, this.height);
      BitmapFont.fontLarge.drawText(graphics, strings[3], this.width / 2, 6, 2);
      graphics.translate(0, 30);
      graphics.setClip(0, -2, this.width - 4, this.height - 32);
      // Shifting by the offset lets each line draw at index * 13 in content space.
      graphics.translate(0, -this.scrollOffset);
      if (this.lines != null) {
         // only the lines inside the visible area are drawn
         int first = this.scrollOffset / 13;
         int last;
         if ((last = first + (this.height - 35) / 13 + 2) > this.lines.length) {
            last = this.lines.length;
         }

         for(int index = first; index < last; ++index) {
            (this.lineStyles[index] == 0 ? BitmapFont.fontDigits : BitmapFont.mainFonts[0]).drawText(graphics, this.lines[index], 7, index * 13, 0);
         }
      }

      super.paint(graphics);
   }

   public final void show() {
      super.show();
   }

   public final void hide() {
      boolean scrolled = false;
      TextScreen self;
      // eases the scroll offset towards the target offset
      if (this.scrollOffset != (self = this).targetOffset) {
         // Worked step: offset 0, target 13 gives force 52, velocity 52, offset 3, velocity 4; the
         // next step reaches 5.
         self.springForce = self.targetOffset - self.scrollOffset << 2;
         self.scrollVelocity += self.springForce;
         self.scrollOffset += self.scrollVelocity >> 4;
         self.scrollVelocity &= 15;
      }

      // Keys 8 and 2 move the target down or up one row.
      if (Game2.keys[8]) {
         this.targetOffset += 13;
         scrolled = true;
      }

      if (Game2.keys[2]) {
         this.targetOffset -= 13;
         scrolled = true;
      }

      if (scrolled) {
         // The upper clamp runs first, so a negative limit from short text ends at 0.
         if (this.targetOffset > this.maxScroll) {
            this.targetOffset = this.maxScroll;
         }

         if (this.targetOffset < 0) {
            this.targetOffset = 0;
         }
      }

      super.hide();
   }

   /**
    * The argument is ignored; only the shared instance is cleared.
    */
   public static void clearInstance(TextScreen screen) {
      instance = null;
   }

   private static int getLayoutCode(int code) {
      switch(code) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 5;
      default:
         return 0;
      }
   }

   /**
    * Each char is XORed with key ^ a mask picked by index % 7, and the result is split into
    * entries written into out from start.
    */
   private static void decodeStrings(String encoded, int key, String[] out, int start) {
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 59279;
            break;
         case 1:
            mask = 43805;
            break;
         case 2:
            mask = 6245;
            break;
         case 3:
            mask = 26255;
            break;
         case 4:
            mask = 28651;
            break;
         case 5:
            mask = 13426;
            break;
         default:
            mask = 38626;
         }

         chars[index] ^= key ^ mask;
      }

      // each entry is stored as its length followed by its characters
      int pos = 0;
      int slot = start;

      while(pos < chars.length) {
         int length = chars[pos++];
         out[slot] = new String(chars, pos, length);
         out[slot] = out[slot].intern();
         pos += length;
         ++slot;
      }

   }

   /**
    * Sizes strings for the four texts the constructor, setLines and paint read.
    */
   public static void cinitclone() {
      strings = new String[4];
      decodeStrings("", 46387, strings, 0);
      "".toCharArray()[2] ^= 7410;
      int mask = 10483 << 16 | 14780;
   }

   public static void clears() {
   }

   private static String[] strings;
}
