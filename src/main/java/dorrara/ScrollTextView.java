/*
 * Shows a scrollable text panel drawn over the current display, as a lazily created singleton.
 * Building it starts the loading state and sends a packet through PacketSender, and setLines later
 * wraps the received text, assigns each line a font and ends the loading state. Each tick, onPause
 * eases the scroll position toward a target that key presses move one 13-pixel line at a time, and
 * render draws only the lines inside the clipped window at that offset.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollTextView extends BaseScreen {
   private static ScrollTextView instance;
   /**
    * Pixel offset that scrollPos eases toward, clamped to 0..maxScroll after each key press.
    */
   private int targetScroll;
   private int scrollPos;
   /**
    * Carries the sub-pixel remainder between ticks, in sixteenths.
    */
   private int scrollVelocity;
   private int scrollAccel;
   /**
    * Holds 10000 until setLines computes the real limit from the line count.
    */
   private int maxScroll;
   public String[] lines;
   /**
    * Per line, 0 draws with hudFont and any other value with fontTable[0].
    */
   private int[] lineStyles;
   private short originX;
   private short originY;
   private short viewWidth;
   private short viewHeight;
   private static String[] stringTable;

   static {
      Static.regClass(64);
      initStrings();
   }

   public static ScrollTextView getInstance() {
      return instance == null ? (instance = new ScrollTextView()) : instance;
   }

   public ScrollTextView() {
      super();
      this.maxScroll = 10000;
      this.lines = null;
      this.originY = (short)20;
      this.originX = this.originY;
      // With a 240-pixel screen, the 20-pixel margins on both sides leave a 200-pixel view.
      this.viewWidth = (short)(Game.screenWidth - (this.originX << 1));
      this.viewHeight = (short)(Game.screenHeight - (this.originY << 1) - fontSize);
      this.widget = new Widget(stringTable[0], new ResetScreenAction(this));
      // Construction also sends a zero-payload packet and enters the loading state, which only
      // setLines ends.
      PacketSender.getInstance().sendZeroPayload(0);
      Game.startLoading();
   }

   public final void setLines(String text) {
      this.lines = BitmapFont.fontTable[0].wrapText(text, this.viewWidth - 11);
      // Lines before the first prefix use style 0, and the prefix is removed so it is never drawn.
      int style = 0;
      this.lineStyles = new int[this.lines.length];

      int i;
      for (i = 0; i < this.lines.length; i++) {
         // a three-character prefix selects the font of this and the following lines
         if (this.lines[i].startsWith(stringTable[1])) {
            this.lines[i] = this.lines[i].substring(3);
            style = 0;
         } else if (this.lines[i].startsWith(stringTable[2])) {
            this.lines[i] = this.lines[i].substring(3);
            style = 1;
         }

         this.lineStyles[i] = style;
      }

      // The visible text area is viewHeight - 35 pixels. With viewHeight 200, 30 lines give 390 -
      // 165 = 225; text that fits gives a negative value, which onPause's clamping turns into 0.
      this.maxScroll = this.lines.length * 13 - (this.viewHeight - 35);
      Game.stopLoading();
   }

   public final boolean handleKey(int key) {
      return super.handleKey(key);
   }

   public final void render(Graphics g) {
      Game.display.paint(g);
      g.translate(this.originX, this.originY);
      GameResources.drawBackground(g, 0, 0, this.viewWidth, this.viewHeight);
      BitmapFont.boldFont.drawString(g, stringTable[3], this.viewWidth / 2, 6, 2);
      g.translate(0, 30);
      g.setClip(0, -2, this.viewWidth - 4, this.viewHeight - 32);
      g.translate(0, -this.scrollPos);
      if (this.lines != null) {
         // only draw the lines that fall inside the visible area
         int startLine = this.scrollPos / 13;
         int endLine = startLine + (this.viewHeight - 35) / 13 + 2;
         if (endLine > this.lines.length) {
            endLine = this.lines.length;
         }

         for (int i = startLine; i < endLine; i++) {
            BitmapFont font = this.lineStyles[i] == 0 ? BitmapFont.hudFont : BitmapFont.fontTable[0];
            font.drawString(g, this.lines[i], 7, i * 13, 0);
         }
      }

      super.render(g);
   }

   public final void onEnter() {
      super.onEnter();
   }

   public final void onPause() {
      boolean scrolled = false;
      if (this.scrollPos != this.targetScroll) {
         // ease the scroll position toward the target
         this.scrollAccel = this.targetScroll - this.scrollPos << 2;
         this.scrollVelocity += this.scrollAccel;
         this.scrollPos += this.scrollVelocity >> 4;
         this.scrollVelocity &= 15;
      }

      // Each held key moves the target by one 13-pixel line per tick, and clamping happens only on
      // ticks where a key moved it.
      if (Game.keys[8]) {
         this.targetScroll += 13;
         scrolled = true;
      }

      if (Game.keys[2]) {
         this.targetScroll -= 13;
         scrolled = true;
      }

      if (scrolled) {
         if (this.targetScroll > this.maxScroll) {
            this.targetScroll = this.maxScroll;
         }

         if (this.targetScroll < 0) {
            this.targetScroll = 0;
         }
      }

      super.onPause();
   }

   /**
    * Clears the singleton whatever is passed, so the next getInstance call builds a new view.
    */
   public static void resetInstance(ScrollTextView inst) {
      instance = null;
   }

   // XOR-decodes length-prefixed strings into out, starting at outOffset
   private static void decodeStrings(String str, int key, String[] out, int outOffset) {
      char[] chars = str.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int xor;
         switch(i % 7) {
         case 0:
            xor = 59279;
            break;
         case 1:
            xor = 43805;
            break;
         case 2:
            xor = 6245;
            break;
         case 3:
            xor = 26255;
            break;
         case 4:
            xor = 28651;
            break;
         case 5:
            xor = 13426;
            break;
         default:
            xor = 38626;
         }

         chars[i] ^= key ^ xor;
      }

      int pos = 0;

      for(int s = outOffset; pos < chars.length; ++s) {
         int len = chars[pos++];
         out[s] = new String(chars, pos, len).intern();
         pos += len;
      }

   }

   private static int lookupValue(int index) {
      switch (index) {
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

   public static void initStrings() {
      // Entry 0 labels the widget, entries 1 and 2 are the three-character style prefixes, and
      // entry 3 is the panel title.
      stringTable = new String[4];
      decodeStrings("", 46387, stringTable, 0);
      "".toCharArray()[2] ^= 7410;
      int decoded = 10483 << 16 | 14780;
   }

   public static void clearAll() {
   }
}
