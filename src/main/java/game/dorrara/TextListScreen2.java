/*
 * Shows a 10x10 grid of 16 px cells with a movable cursor, and writes short text entries into the
 * cells in order. load fills lines from a buffer, and onEnter sets the soft commands and centres
 * the grid's origin. paint draws the frame, the cursor highlight, the tiles and the text, in that
 * order. handleInput moves the cursor with keys or a tap, and a tap also runs the left command.
 * The cursor is always kept within 0..99.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextListScreen2 extends BaseScreen {
   public Vector lines = new Vector();
   public byte cursor;
   private int originX;
   private int originY;

   private static TextListScreen2 instance;

   static {
      Static.regClass(121);
      cinitclone();
   }

   public static TextListScreen2 getInstance() {
      return instance == null
            ? (instance = new TextListScreen2())
            : instance;
   }

   public final void load(ByteBuffer buffer) {
      try {
         this.lines = new Vector();
         // A count byte is followed by that many value bytes. A negative count reads nothing, and
         // because lines is replaced first, any exception leaves only the entries read before the
         // failure.
         byte count = buffer.input().readByte();

         for (int i = 0; i < count; i++) {
            byte value = buffer.input().readByte();
            this.lines.addElement(new StringBuffer().append(value < 10 ? strings15[0] : "").append(value).toString());
         }
      } catch (Exception ignored) {
      }
   }

   public final void paint(Graphics g) {
      Game.display.paint(g);
      Game.paintGame(g);

      int x = this.originX;
      int y = this.originY;

      AssetCache.drawFrame(g, x - 5, y - 5, 171, 171);

      g.setColor(0xffffff);
      // The cursor cell is found by column cursor % 10 and row cursor / 10, each times 16; cursor
      // 37 gives an offset of (112, 48). It is filled before the tiles, so the tiles are drawn
      // over it.
      g.fillRect(x + (this.cursor % 10 << 4),
            y + (this.cursor / 10 << 4), 16,
            16);

      for (int i = 0; i < 100; i++) {
         g.drawImage(AssetCache.tileImage, x + (i % 10 << 4), y
               + (i / 10 << 4), 0);
      }

      // Entry i goes into the cell with the same index, inset by 3 and 2 px. Entries past 100
      // would fall below the grid.
      for (int i = 0; i < this.lines.size(); i++) {
         String line = (String)this.lines.elementAt(i);
         Fonts.bitmapFonts[1]
               .drawString(
                     g,
                     line,
                     x + 3 + (i % 10 << 4),
                     y + 2 + (i / 10 << 4),
                     0);
      }

      super.paint(g);
   }

   public final void onExit() {
      Game.display.onExit();
      super.onExit();
   }

   public final void handleInput() {
      // Each key flag is cleared when handled, so one press moves one step. Down adds 10 and wraps
      // anything past 99 to 0, so 95 becomes 0, not 5. The byte cannot overflow because the
      // largest value before adding is 99.
      if (Game.keys[8]) {
         Game.keys[8] = 0 != 0;
         this.cursor += 10;
         if (this.cursor > 99) {
            this.cursor = 0;
         }
      } else if (Game.keys[4]) {
         Game.keys[4] = false;
         this.cursor--;
         if (this.cursor < 0) {
            this.cursor = 99;
         }
      } else if (Game.keys[6]) {
         Game.keys[6] = false;
         this.cursor += 1;
         if (this.cursor > 99) {
            this.cursor = 29 ^ 29;
         }
      } else if (Game.keys[1 ^ 3]) {
         // Key 2 (1 ^ 3) subtracts 10 (4 ^ 14) and wraps any negative result to 99, so 5 becomes
         // 99.
         Game.keys[2] = false;
         this.cursor -= 4 ^ 14;
         if (this.cursor < 0) {
            this.cursor = 99;
         }
      }

      // A tap at originX + 40, originY + 70 gives column 2 and row 4, so cursor 42. Clearing
      // pointerDown makes one tap fire the left command only once.
      if (Game.hitTest(this.originX, this.originY, 160, 160) && Game.pointerDown) {
         int column = (Game.touchX - this.originX) / 16;
         this.cursor = (byte)((Game.touchY - this.originY) / 16 * 10 + column);
         if (this.cursor <= 0) {
            this.cursor = 0;
         }

         if (this.cursor > 99) {
            this.cursor = 99;
         }

         Game.pointerDown = 146 - 146 != 0;
         if (this.leftCommand != null) {
            this.leftCommand.handler.execute();
         }
      }

      super.handleInput();
   }

   public final void onShow() {
      super.onShow();
      onEnter();
   }

   public final void onEnter() {
      super.onEnter();
      this.leftCommand = new UiElement(
            strings15[1], new ChatPanel(this));
      this.rightCommand = new UiElement(strings15[2],
            new ResetAction7(this));
      this.originX = Game.cursorX - 80;
      // Centres the 160 px grid horizontally on cursorX. With a viewHeight of 320, originY is 142
      // - 80 = 62; with 180 it would be -8, which is raised to 10.
      this.originY = (Game.viewHeight - 35) / 2 - 80;
      if (this.originY < 10) {
         this.originY = 10;
      }
   }

   private static int mapCode(int code) {
      switch (code) {
         case 0:
         default:
            return 0;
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
      }
   }

   private static String[] strings15;

   // Unpacks the XOR-masked, length-prefixed string table into out[offset..].
   private static void decodeStrings21(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 49717;
               break;
            case 1:
               mask = 0xce51;
               break;
            case 2:
               mask = 0x9d6d;
               break;
            case 3:
               mask = 2870;
               break;
            case 4:
               mask = 0x268f;
               break;
            case 5:
               mask = 58101;
               break;
            default:
               mask = 0x2300;
               break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while (pos < chars.length) {
         int length = chars[pos];
         pos++;
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings15 = new String[3];

      decodeStrings21("", 33338, strings15, 0);

      "".toCharArray()[1] ^= 23082;

      int padding = 0x1b65 << 16 | 0x2078;
   }

   public static void clears() {
   }
}
