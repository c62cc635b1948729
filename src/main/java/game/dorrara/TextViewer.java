/*
 * Shows a scrolling block of wrapped text over the current display as a singleton screen. Building
 * the instance posts a request through PacketSender and starts the game's waiting state. setText
 * later wraps the text, gives each line a font style, sets the scroll limit and ends the wait.
 * onExit eases the scroll offset toward a target that key presses move one line at a time. paint
 * draws only the lines that fall inside the clipped window.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class TextViewer extends BaseScreen {

   private static TextViewer instance;
   /**
    * Where the scroll keys want the view to be. It is clamped to 0..maxScroll in onExit after a
    * key press.
    */
   private int targetScroll;
   private int scrollOffset;
   /**
    * Carries the easing remainder in sixteenths and is kept in 0..15 after each step.
    */
   private int scrollVelocity;
   private int scrollDelta;
   /**
    * Stays at 10000 from the constructor until setText replaces it with the text height minus the
    * visible area.
    */
   private int maxScroll;
   public String[] lines;
   /**
    * Parallel to lines: style 0 draws with boldFont, any other value with bitmapFonts[0].
    */
   private int[] lineStyles;
   private short originX;
   private short originY;
   private short viewWidth;
   private short viewHeight;
   /**
    * Four entries: 0 is the command label, 1 and 2 are the line markers, 3 is the title.
    */
   private static String[] strings8;

   static {
      Static.regClass(64);
      cinitclone();
   }

   public static TextViewer getInstance() {
      if(instance == null) {
         instance = new TextViewer();
      }

      return instance;
   }

   public TextViewer() {
      this.maxScroll = 10338 - 500 ^ 0x17e;
      this.lines = null;
      // A 20-pixel margin on each side. Width and height subtract it twice, and height also loses
      // BaseScreen.screenKey.
      short margin = (short)(499 - 65 ^ 0x1a6);
      this.originY = margin;
      this.originX = margin;
      this.viewWidth = (short)(Game.screenWidth - (this.originX << 839 - 838));
      this.viewHeight = (short)(Game.screenHeight - (this.originY << 892 - 891) - BaseScreen.screenKey);
      this.command = new UiElement(strings8[(0x105 ^ 0x239) - (0x2fa ^ 0x1c6)], new ClearSessionAction(this));
      // The wait started here is ended in setText, so the screen stays waiting until text is
      // supplied.
      PacketSender.getInstance().sendZeroQ(363 ^ 363);
      Game.startWaiting();
   }

   public final void setText(String text) {
      // Wrapped with bitmapFonts[0] to the screen width less 30.
      this.lines = BitmapFont.bitmapFonts[455 - 179 ^ 276].wrapText(text, Game.screenWidth - (672 - 642));
      int style = 417 - 132 ^ 0x11d;
      this.lineStyles = new int[this.lines.length];

      // a prefix on a line sets the style for that line and the ones after it
      for(int line = 17 - 17; line < this.lines.length; ++line) {
         // Each marker is three chars long and is stripped. strings8[1] selects style 0 and
         // strings8[2] style 1. Lines before any marker keep style 0.
         if(this.lines[line].startsWith(strings8[1301 - 620 - (1294 - 350 ^ 280)])) {
            this.lines[line] = this.lines[line].substring(160 - 157);
            style = 99 - 99;
         } else if(this.lines[line].startsWith(strings8[1044 - 442 - (1002 - 402)])) {
            this.lines[line] = this.lines[line].substring(992 - 989);
            style = 497 ^ 496;
         }

         this.lineStyles[line] = style;
      }

      // Lines are 13 high and 35 of the view height is not used for text. Example: 20 lines in a
      // 200-high view give 260 - 165 = 95. Short text gives a negative limit, which onExit clamps
      // up to 0.
      this.maxScroll = this.lines.length * (0x21c ^ 0x211) - (this.viewHeight - (1004 - 497 ^ 0x1d8));
      Game.stopWaiting();
   }

   public final boolean isKeyHandled(int key) {
      return super.isKeyHandled(key);
   }

   public final void paint(Graphics g) {
      Game.display.paint(g);
      // Translations add up: the margin first, then 30 below the title, then minus scrollOffset,
      // so line y values are in text space.
      g.translate(this.originX, this.originY);
      AssetCache.drawBar(g, 508 - 508, 270 - 270, this.viewWidth, this.viewHeight);
      BitmapFont.mediumFont.drawString(g, strings8[532 - 30 - (0x37 ^ 0xf) ^ 1164 - 719], this.viewWidth / (496 - 494), 0x3b4 ^ 0x3b2, 456 - 454);
      g.translate(231 ^ 231, 952 - 922);
      // The clip is set before the scroll translate, so it stays fixed on screen while the text
      // moves under it. It is 4 narrower and 32 shorter than the view and starts 2 above the text
      // area.
      g.setClip(567 - 567, 33 - 335 ^ 300, this.viewWidth - (207 - 91 ^ 112), this.viewHeight - (181 - 66 ^ 83));
      g.translate(566 ^ 566, -this.scrollOffset);
      if(this.lines != null) {
         // only the lines inside the visible area are drawn
         int firstLine = this.scrollOffset / (0x276 ^ 0x27b);
         int lastLine = firstLine + (this.viewHeight - (0xe7 ^ 0xc4)) / (521 - 93 ^ 0x1a1) + (464 - 286 ^ 0xb0);
         if(lastLine > this.lines.length) {
            lastLine = this.lines.length;
         }

         for(int line = firstLine; line < lastLine; ++line) {
            BitmapFont bitmapFont;
            if(this.lineStyles[line] == 0) {
               bitmapFont = BitmapFont.boldFont;
            } else {
               bitmapFont = BitmapFont.bitmapFonts[519 - 519];
            }

            // Drawn 7 in from the bar's left edge, at 13 per line in text space.
            bitmapFont.drawString(g, this.lines[line], 0x399 ^ 0x39e, line * (0x241 ^ 0x24c), 0x388 ^ 0x388);
         }
      }

      super.paint(g);
   }

   public final void onShow() {
      super.onShow();
   }

   public final void onExit() {
      // Eases scrollOffset toward targetScroll, then applies the two scroll keys to the target.
      boolean moved = (0x33f ^ 0x33f) != 0;
      // ease the scroll offset toward the target position
      if(this.scrollOffset != this.targetScroll) {
         // The gap times 4 is added to a velocity counted in sixteenths. The whole part moves the
         // offset and &15 keeps the remainder. Example: offset 0, target 13 gives velocity 52,
         // offset 3, remainder 4; the next gap of 10 gives 44, offset 5, remainder 12. A negative
         // velocity such as -52 moves -4 and keeps 12.
         this.scrollDelta = this.targetScroll - this.scrollOffset << 670 - 668;
         this.scrollVelocity += this.scrollDelta;
         this.scrollOffset += this.scrollVelocity >> 891 - 887;
         this.scrollVelocity &= 825 - 810;
      }

      // engine[8] moves the target one 13-pixel line further into the text, and engine[2] moves it
      // one line back.
      if(Game.engine[458 - 450]) {
         this.targetScroll += 522 - 338 ^ 0xb5;
         moved = true;
      }

      if(Game.engine[150 - 125 ^ 0x1b]) {
         this.targetScroll -= 671 - 221 ^ 0x1cf;
         moved = true;
      }

      // The clamp runs only after a key press. The upper bound is checked first, so a negative
      // maxScroll ends at 0.
      if(moved) {
         if(this.targetScroll > this.maxScroll) {
            this.targetScroll = this.maxScroll;
         }

         if(this.targetScroll < 0) {
            this.targetScroll = 759 - 471 ^ 0x120;
         }
      }

      super.onExit();
   }

   /**
    * Ignores its argument and drops the singleton. The next getInstance builds a new viewer, which
    * sends the request and starts waiting again.
    */
   public static void clearInstance(TextViewer viewer) {
      instance = null;
   }

   
    /**
     * Maps ids 1 to 5 to themselves and any other id to 0.
     */
    private static int toSlot(int id) {
        switch (id) {
            case 1:
                return 645 - 644;
            case 2:
                return 677 - 675;
            case 3:
                return 461 - 458;
            case 4:
                return 586 - 390 ^ 0xc0;
            case 5:
                return 220 - 98 ^ 0x7f;
            default:
                return 0x287 ^ 0x287;
        }
    }
    /**
     * Uses the same scheme as FloatingLabels.decodeStrings: XOR with key and one of seven
     * constants chosen by i % 7, then length-prefixed runs interned into table from baseIndex on.
     */
    private static void decodeStrings12(String data, int key, String[] table, int baseIndex) {
        char[] chars = data.toCharArray();

        for (int i = 0x16a ^ 0x16a; i < chars.length; ++i) {
            int xorKey;
            switch (i % (417 - 190 ^ 0xe4)) {
                case 0: {
                    xorKey = 59142 - 160 ^ 0x1e9;
                    break;
                }
                case 1: {
                    xorKey = 44050 - 19 ^ 0xe2;
                    break;
                }
                case 2: {
                    xorKey = 6778 - 137 ^ 0x194;
                    break;
                }
                case 3: {
                    xorKey = 0x2b6 ^ 0x6439;
                    break;
                }
                case 4: {
                    xorKey = 28582 - 78 ^ 0xb3;
                    break;
                }
                case 5: {
                    xorKey = 0x3bc ^ 0x37ce;
                    break;
                }
                default: {
                    xorKey = 39075 - 449;
                    break;
                }
            }
            chars[i] = (char) (chars[i] ^ (key ^ xorKey));
        }

        // each entry is a length char followed by that many chars
        int pos = 671 - 451 ^ 0xdc;
        int index = baseIndex;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }
    public static void cinitclone() {
        // Four entries, filled starting at index 0.
        strings8 = new String[533 - 87 ^ 0x6a ^ (461 - 384 ^ 0x19d)];
        TextViewer.decodeStrings12("",
                46867 - 348 - (0x2DB ^ 0x3E8) ^ (420 - 7 ^ 0x2A),
                strings8, (0x3C8 ^ 0x1B7) - (0x1AA ^ 0xE) ^ 1191 - 972);
        "".toCharArray()[111 - 110 ^ 3] ^= 7546 - 136;
        int value = (11046 - 462 ^ 0x1ab) << 195 - 179 | 15461 - 681;
    }

    public static void clears() {}



}
