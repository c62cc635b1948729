/*
 * Implements a menu screen that selects one entry from a static 5-by-2 table of ItemInfo cells,
 * edits that entry's gap value and a shared two-state turn flag, and previews the entry on a
 * GameCanvas. The static initializer decodes the screen's strings and builds the table, and the
 * constructor then copies the selected cell into the preview. handleKey moves a five-position
 * cursor and applies key codes -3 and -4 to the selected line. When the row or the gap changes, it
 * recopies the cell into the preview and sends it through MessageSender. paint draws one text line
 * per cursor position, plus the preview and the input field.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class LevelScreen extends BaseScreen {
   public static LevelScreen instance;
   /**
    * Indexed as cells[row][col], with row 0..4 and col 0..1; the table is shared by every instance
    * and survives the screen.
    */
   public static ItemInfo[][] cells;
   private static String[] itemNames;
   private static String[] levelNames;
   /**
    * Column index (0 or 1), static so it also picks levelNames[col] in paint.
    */
   public static int col;
   /**
    * Stays 0 or 1 because it is used as an index into Resources.stringTable.
    */
   public static int turn;
   private static String[] strings;

   static {
      Static.regClass(89);
      cinitclone();
   }

   public TextInputField display;
   public GameCanvas hero = new GameCanvas();
   public int row;
   /**
    * Cursor position 0..4, where 0 is the text field and 1..4 are the row, column, gap and turn
    * lines.
    */
   private int cursor;

   public LevelScreen() {
      this.display = new TextInputField(this);
      this.display.right = 80;
      this.display.bottom = frameCount + 2;
      this.display.active = true;
      this.display.setInputMode(3);
      this.hero.direction = 0;
      this.row = 0;
      this.hero.headImage = -1;
      // Must run after cinitclone has filled cells, which the static block guarantees before any
      // constructor runs.
      this.hero.baseHeight = cells[this.row][col].gap;
      this.hero.attackBase = cells[this.row][col].width;
      this.hero.bodyItem = cells[this.row][col].height;
      this.hero.retries = cells[this.row][col].index;
      this.hero.seed = cells[this.row][col].flags;

      // Builds the three menu items; the middle item is created but not stored in a field here.
      this.leftItem = new MenuItem(strings[25], new ShutdownAction(this));
      new MenuItem(strings[26], new RefreshAction15(this));
      this.rightItem = new MenuItem(strings[27], new GameAction(this));

      this.layout();
   }

   public final void layout() {
      this.display.left = Game.centerX - 28;
      this.display.top = Game.centerY - 24;
   }

   private void loadCell() {
      this.hero.baseHeight = cells[this.row][col].gap;
      this.hero.attackBase = cells[this.row][col].width;
      this.hero.bodyItem = cells[this.row][col].height;
      this.hero.retries = cells[this.row][col].index;
      this.hero.seed = cells[this.row][col].flags;
   }

   /**
    * Sends the preview's retries and seed, taken from the cell's index and flags, together with
    * exitFlag.
    */
   private void pushState() {
      MessageSender.getInstance().sendIntsFlush(0, this.hero.retries, this.hero.seed, this.hero.exitFlag);
   }

   public final void onEnter() {
      pushState();
      super.onEnter();
   }

   public final boolean handleKey(int key) {
      boolean unchanged = true;
      // At cursor 0 every key, including the navigation keys, also goes to the text field.
      if (this.cursor == 0) {
         this.display.onKey(key);
      }

      // Key -2 advances the cursor and wraps 4 to 0, and key -1 moves it back and wraps 0 to 4.
      // Only position 0 leaves the field active.
      if (key == -2) {
         ++this.cursor;
         if (this.cursor > 4) {
            this.cursor = 0;
         }

         if (this.cursor == 0) {
            this.display.active = true;
         } else {
            this.display.active = false;
         }
      }

      if (key == -1) {
         --this.cursor;
         if (this.cursor < 0) {
            this.cursor = 4;
         }

         if (this.cursor == 0) {
            this.display.active = true;
         } else {
            this.display.active = false;
         }
      }

      if (key == -3) {
         if (this.cursor == 1) {
            ++this.row;
            if (this.row >= 5) {
               this.row = 0;
            }

            unchanged = false;
         }

         // Switching column only reloads the preview; it does not set unchanged, so nothing is
         // sent.
         if (this.cursor == 2) {
            col = col == 1 ? 0 : 1;
            this.loadCell();
         }

         if (this.cursor == 3) {
            // Steps gap down by 2, and a negative result gets 4 added, so 0 becomes 2 and 1
            // becomes 3 while parity is kept.
            cells[this.row][col].gap -= 2;
            if (cells[this.row][col].gap < 0) {
               cells[this.row][col].gap = (byte)(4 + cells[this.row][col].gap);
            }

            unchanged = false;
         }

         if (this.cursor == 4) {
            // turn flips between 0 and 1 with both keys, and no state is sent for it.
            --turn;
            if (turn < 0) {
               turn = 1;
            }
         }
      }

      if (key == -4) {
         if (this.cursor == 1) {
            --this.row;
            if (this.row < 0) {
               this.row = 4;
            }

            unchanged = false;
         }

         if (this.cursor == 2) {
            col = col == 0 ? 1 : 0;
            this.loadCell();
         }

         if (this.cursor == 3) {
            // Steps gap up by 2, and a result above 5 is reduced mod 2, so 4 becomes 6 and then 0,
            // while 3 becomes 5 and stays. This keeps gap valid for itemNames (6 entries).
            cells[this.row][col].gap += 2;
            if (cells[this.row][col].gap > 5) {
               cells[this.row][col].gap = (byte)(cells[this.row][col].gap % 2);
            }

            unchanged = false;
         }

         if (this.cursor == 4) {
            ++turn;
            if (turn > 1) {
               turn = 0;
            }
         }
      }

      // Reached after a row change or a gap edit; the preview is refreshed before pushState so the
      // sent values match the new cell.
      if (!unchanged) {
         this.hero.attackBase = cells[this.row][col].width;
         this.hero.bodyItem = cells[this.row][col].height;
         this.hero.baseHeight = cells[this.row][col].gap;
         this.hero.retries = cells[this.row][col].index;
         this.hero.seed = cells[this.row][col].flags;
         this.pushState();
      }

      return super.handleKey(key);
   }

   public final void onExit() {
      this.display.tick();
      this.hero.update();
      super.onExit();
   }

   public final void paint(Graphics graphics) {
      ListMenuScreen.getInstance().drawScene(graphics);
      Game.resetClip(graphics);
      // Text lines start here and step 17 px apart, matching the cursor rows used for the markers.
      int textX = Game.centerX - 53;
      int textY = Game.centerY - 20;
      Resources.drawFrame(graphics, Game.centerX - 75, Game.centerY - 60);
      // blinking markers beside the selected line
      if (Game.tickCount % 20 > 4) {
         BitmapFont.fontVariants[0].drawString(graphics, strings[28], Game.centerX - 60, textY + this.cursor * 17 - 1, 0);
         BitmapFont.fontVariants[0].drawString(graphics, strings[28], Game.centerX + 57, textY + this.cursor * 17 - 1, 0);
      }

      BitmapFont.fontVariants[0].drawString(graphics, strings[29], textX, textY, 0);
      textY += 17;
      BitmapFont.fontVariants[0].drawString(graphics, strings[30] + cells[this.row][col].label, textX, textY, 0);
      textY += 17;
      BitmapFont.fontVariants[0].drawString(graphics, strings[31] + levelNames[col], textX, textY, 0);
      textY += 17;
      BitmapFont.fontVariants[0].drawString(graphics, strings[32] + itemNames[cells[this.row][col].gap], textX, textY, 0);
      textY += 17;
      BitmapFont.fontVariants[0].drawString(graphics, strings[33] + Resources.stringTable[turn], textX, textY, 0);
      textY += 17;
      BitmapFont.fontVariants[0].drawString(graphics, strings[34] + cells[this.row][col].value, textX, textY, 0);
      this.hero.drawAt(graphics, (short) Game.centerX, (short) (Game.centerY - 30));
      // The overlay is drawn only for a cell with both index and flags set, and it shifts down 1
      // px while the preview's state is 1.
      if (this.hero.retries != -1 && this.hero.seed != -1 && this.hero.overlayImage != null) {
         int offsetY = this.hero.state == 1 ? 1 : 0;
         graphics.drawImage(this.hero.overlayImage, Game.centerX + this.hero.overlayX, Game.centerY - 30 + this.hero.overlayY + offsetY, 0);
      }

      this.display.paint(graphics);
      // Restores the full-screen clip so that super.paint is not limited by any clip left by the
      // field or the preview.
      graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      super.paint(graphics);
   }

   /**
    * Creates the screen lazily on first request and returns the same object afterwards.
    */
   public static LevelScreen getInstance() {
      if (instance == null) {
         instance = new LevelScreen();
      }

      return instance;
   }

   public static void cinitclone() {
      // Holds 35 slots, indices 0..34, as used by the table, the menu labels and paint.
      strings = new String[35];
      fillStrings("", 41987, strings, 0);
      int seed = 0x369100ED;
      cells = new ItemInfo[][]{
         {new ItemInfo((byte)0, strings[0], strings[1], strings[2], strings[3], strings[4], 3, 0),
          new ItemInfo((byte)0, strings[0], strings[5], strings[2], strings[3], strings[4], 3, 0)},
         {new ItemInfo((byte)1, strings[6], strings[1], strings[7], strings[3], strings[8], 4, 0),
          new ItemInfo((byte)1, strings[6], strings[5], strings[7], strings[3], strings[8], 4, 0)},
         {new ItemInfo((byte)2, strings[9], strings[1], strings[10], strings[11], strings[12], 5, 0),
          new ItemInfo((byte)2, strings[9], strings[5], strings[10], strings[11], strings[12], 5, 0)},
         {new ItemInfo((byte)3, strings[13], strings[1], strings[14], strings[11], strings[15], 6, 0),
          new ItemInfo((byte)3, strings[13], strings[5], strings[14], strings[11], strings[15], 6, 0)},
         {new ItemInfo((byte)4, strings[16], strings[1], strings[17], strings[3], strings[18], 7, 0),
          new ItemInfo((byte)4, strings[16], strings[5], strings[17], strings[3], strings[18], 7, 0)}};
      // Indexed by gap, so it needs six entries to cover gap values 0..5.
      itemNames = new String[]{strings[19], strings[20], strings[21], strings[22], strings[23], strings[24]};
      levelNames = new String[]{strings[1], strings[5]};
      col = 0;
      turn = 0;
   }

   private static int lookupValue(int value) {
      switch(value) {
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

   public static void clears() {
   }

   // Decodes length-prefixed strings packed in encoded into out, starting at offset.
   private static void fillStrings(String encoded, int key, String[] out, int offset) {
      // First pass XORs every char with key and with a mask picked by position mod 7, so the masks
      // repeat every seven chars.
      char[] chars = encoded.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 7784;
            break;
         case 1:
            mask = 57774;
            break;
         case 2:
            mask = 62432;
            break;
         case 3:
            mask = 27428;
            break;
         case 4:
            mask = 11075;
            break;
         case 5:
            mask = 16990;
            break;
         default:
            mask = 1642;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      pos = 0;

      // Second pass reads runs in which a leading char gives the length. For example, a length
      // char of 3 puts the next three chars into out[offset] and moves pos past them. The loop
      // ends when pos reaches the end, and out must have room for every run.
      for(int index = offset; pos < chars.length; ++index) {
         int length = chars[pos++];
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }
}
