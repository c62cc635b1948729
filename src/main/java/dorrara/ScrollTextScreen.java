/*
 * Shows a title and word-wrapped text in a panel as a singleton screen, scrolling smoothly under
 * key input. open wraps the text, resets scrolling and makes this the current screen; render draws
 * only the visible lines inside a clip; dismiss moves a line cursor from key states, derives a
 * target pixel offset and eases the real offset toward it. Scroll fields are static, so they are
 * shared by all instances and reset by each open.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollTextScreen extends BaseView {
   private static ScrollTextScreen instance;
   private String[] lines;
   private String title;
   /**
    * Works out to 50 (424 ^ 410), and originY below to 20 (419 ^ 439).
    */
   private int originX = 918 - 494 ^ 0x19a;
   private int originY = 554 - 135 ^ 0x1b7;
   private int width = Game.screenWidth - (725 - 625);
   private int height = Game.screenHeight - (0x3af ^ 0x387) - BaseScreen.fontSize;
   private static int targetScroll;
   private static int scrollOffset;
   private static int scrollVelocity;
   private static int scrollDelta;
   private static int maxScroll;
   private static int lineIndex;
   private static int minLineIndex;
   private static String[] strings;

   static {
      Static.regClass(40);
      cinitclone();
   }

   /**
    * Lazily creates the single instance; later calls return the same object, so lines and title
    * persist until the next open.
    */
   public static ScrollTextScreen getInstance() {
      if (instance == null) {
         return instance = new ScrollTextScreen();
      } else {
         return instance;
      }
   }

   public ScrollTextScreen() {
      this.button = new Widget(strings[600 - 281 ^ 0x8d ^ (293 - 206 ^ 0x1e5)], new ClearSelectionAction(this));
      // Half the visible line count: (height - 30) / 2 / 14, since 0x266 ^ 0x268 is 14. It is the
      // lowest cursor value, keeping the cursor line near mid-panel.
      minLineIndex = (this.height - (932 - 902)) / (0x361 ^ 0x363) / (0x266 ^ 0x268);
   }

   public final void open(String text, String title) {
      this.lines = Fonts.textFont.wrap(text, this.width - (0x25b ^ 0x254));
      this.title = title;
      // Lines are 14 pixels apart (289 ^ 303); with height 200 and 20 lines, 280 - 175 + 15 gives
      // 120. Short text goes negative and is clamped to 0.
      maxScroll = this.lines.length * (760 - 471 ^ 303) - (this.height - (0xa8 ^ 0xb1)) + (800 - 785);
      if (maxScroll < 0) {
         maxScroll = 209 - 209;
      }

      targetScroll = scrollOffset = 0x35d ^ 0x35d;
      lineIndex = minLineIndex;
      Game.currentScreen = this;
   }

   public final void render(Graphics graphics) {
      Game.drawBackground(graphics);
      UiPainter.drawPanel(graphics, this.originX, this.originY, this.width, this.height);
      Fonts.titleFont.drawString(graphics, this.title, this.originX + this.width / (840 - 838), this.originY + (0x32b ^ 0x329), 0x21b ^ 0x219);
      // Moves the origin 25 pixels below the panel top so the title stays outside the scrolled
      // area.
      graphics.translate(this.originX, this.originY + (59 - 34));
      graphics.setClip(400 - 394 ^ 6, 905 - 484 ^ 0x1a5, this.width, this.height - (0x1b8 ^ 0x1a6));
      // Shifting by -scrollOffset lets lines be drawn at fixed y values while scrolling.
      graphics.translate(548 - 133 ^ 0x19f, -scrollOffset);
      int firstLine;
      int lastLine;
      if ((lastLine = (firstLine = scrollOffset / (0x263 ^ 0x26d)) + this.height / (690 - 272 ^ 0x1ac) + (636 - 141 ^ 0x1ee)) >= this.lines.length) {
         lastLine = this.lines.length;
      }

      for(int line = firstLine; line < lastLine; ++line) {
         // Each line sits at x 7 and y 5 + line * 14, which matches the 14-pixel step used by
         // maxScroll.
         Fonts.textFont.drawString(graphics, this.lines[line], 0x3d9 ^ 0x3de, (0x27e ^ 0x27b) + line * (0x277 ^ 0x279), 0x2db ^ 0x2db);
      }

      super.render(graphics);
   }

   public final void dismiss() {
      int moved = 295 - 111 ^ 0xb8;
      // Key state 2 moves the cursor back one line, but never below minLineIndex.
      if (Game.keyStates[349 - 347]) {
         --lineIndex;
         if (lineIndex < minLineIndex) {
            lineIndex = minLineIndex;
         }

         moved = 0x2a ^ 0x2b;
      } else if (Game.keyStates[0xe3 ^ 0xeb]) {
         moved = 0x261 ^ 0x260;
         // The cursor advances only while the view can still scroll, and is capped at lines.length
         // - minLineIndex + 1.
         if (scrollOffset < maxScroll) {
            ++lineIndex;
         }

         if (lineIndex > this.lines.length - minLineIndex + (705 - 328 ^ 0x178)) {
            lineIndex = this.lines.length - minLineIndex + (0x1c7 ^ 0x1c6);
         }
      }

      if (moved != 0) {
         // lineIndex * 14 - (height - 25) / 2 keeps the cursor line centred; for height 200 and
         // lineIndex 10 this gives 140 - 87 = 53, then it is clamped to 0..maxScroll.
         targetScroll = lineIndex * (273 - 200 ^ 0x47) - (this.height - (0x27f ^ 0x266)) / (334 - 332);
         if (targetScroll < 0) {
            targetScroll = 0x1a5 ^ 0x1a5;
         }

         if (targetScroll > maxScroll) {
            targetScroll = maxScroll;
         }
      }

      // Moves the offset a quarter of the way to the target each tick, keeping the fractional rest.
      if (scrollOffset != targetScroll) {
         // Trace from 0 to 53: delta 212, velocity 212, offset gains 13 and velocity keeps 4 (212
         // & 15). The next step adds 160, offset reaches 23 and 4 is kept again.
         scrollDelta = targetScroll - scrollOffset << (0x273 ^ 0x271);
         scrollVelocity += scrollDelta;
         scrollOffset += scrollVelocity >> (0x237 ^ 0x233);
         scrollVelocity &= 0x3d6 ^ 0x3d9;
      }

      super.tick();
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 0x1a1 ^ 0x1a0;
      case 2:
         return 0xf ^ 0xd;
      case 3:
         return 0xdb ^ 0xd8;
      case 4:
         return 455 - 88 ^ 0x16b;
      case 5:
         return 0x71 ^ 0x74;
      default:
         return 427 - 427;
      }
   }

   // Unmasks the packed table, then splits it: each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int key, String[] table, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      for(pos = 39 - 39; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (318 - 202 ^ 0x73)) {
         case 0:
            mask = 50130 - 431 ^ 0xf5;
            break;
         case 1:
            mask = 54395 - 93;
            break;
         case 2:
            mask = 0x37b ^ 0x8d03;
            break;
         case 3:
            mask = 38146 - 369 ^ 0x2b;
            break;
         case 4:
            mask = 0x1af ^ 0x9ba1;
            break;
         case 5:
            mask = 27135 - 135 ^ 0x1b5;
            break;
         default:
            mask = 31447 - 238 ^ 0x18f;
         }

         chars[pos] = (char)(chars[pos] ^ mask ^ key);
      }

      pos = 888 - 888;
      int index = start;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         table[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      strings = new String[694 - 317 - (0x1af ^ 0xf5) ^ (320 - 119 ^ 0xd7)];
      decodeStrings("", (28305 - 460 ^ 0x9d) - (491 - 304), strings, 816 - 728 - (0x20b ^ 0x253));
      "".toCharArray()[0x251 ^ 0x252] ^= 0x2dc ^ 0x5e89;
      int seed = (16664 - 324 ^ 0x167) << 660 - 644 | 28430 - 304 ^ 0x105;
      // Both start at zero; the constructor later computes minLineIndex from the panel height.
      lineIndex = 698 - 698;
      minLineIndex = 810 - 810;
   }

   public static void clears() {
   }
}
