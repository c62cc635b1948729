/*
 * A setup screen for choosing one of five groups of paired ItemInfo entries, which also cycles an
 * element value and a two-way stage value, previews the result on a Sprite and sends it through
 * PacketSender2. The static initializer builds the shared tables, and getInstance hands out one
 * lazily created screen. handleKey moves a cursor, step, over five rows (0 text field, 1 group, 2
 * pair member, 3 element, 4 stage) and lets left and right keys edit the chosen row. Each change
 * copies the selected tile's fields into hero, and paint draws the rows beside the preview. The
 * tiles, column and stage values are static, so they are shared across screens.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class GameScreen2 extends BaseScreen {
   /**
    * Set on the first getInstance call and then reused.
    */
   public static GameScreen2 instance;
   /**
    * Indexed [row 0..4][column 0..1]. handleKey changes depth directly in these shared entries, so
    * edits last beyond this screen.
    */
   public static ItemInfo[][] tiles;
   private static String[] elementNames;
   private static String[] levelNames;
   /**
    * Always 0 or 1. It picks the pair member within a group and also indexes levelNames.
    */
   public static int column;
   /**
    * Toggles between 0 and 1 and indexes GameScreen.labels in paint.
    */
   public static int stage;
   public TextInputField view;
   public Sprite hero = new Sprite();
   /**
    * Group index, kept in 0..4 by wrapping in handleKey.
    */
   public int row;
   /**
    * Cursor over the five editable rows, kept in 0..4. At 0, keys go to view and view is active.
    */
   private int step;
   /**
    * Filled by decodeStrings with 35 entries, read by index 0..34.
    */
   private static String[] strings;

   static {
      // Builds the tables before any constructor runs, because the constructor reads tiles.
      Static.regClass(89);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[35];
      decodeStrings("",
         41987,
         strings,
         0);
      "".toCharArray()[10] ^= 2330;
      int seed = 0x369100ED;
      // Five groups of two entries. The two entries in a group differ only in their third
      // argument, strings[1] or strings[5], the same two values later stored in levelNames, so
      // column matches levelNames[column].
      ItemInfo[][] table = new ItemInfo[5][];
      ItemInfo[] group0 = new ItemInfo[2];
      group0[0] = new ItemInfo((byte)0,
         strings[0],
         strings[1],
         strings[2],
         strings[3],
         strings[4],
         3,
         0);
      group0[1] = new ItemInfo((byte)0,
         strings[0],
         strings[5],
         strings[2],
         strings[3],
         strings[4],
         3,
         0);
      table[0] = group0;
      ItemInfo[] group1 = new ItemInfo[2];
      group1[0] = new ItemInfo((byte)1,
         strings[6],
         strings[1],
         strings[7],
         strings[3],
         strings[8],
         4,
         0);
      group1[1] = new ItemInfo((byte)1,
         strings[6],
         strings[5],
         strings[7],
         strings[3],
         strings[8],
         4,
         0);
      table[1] = group1;
      ItemInfo[] group2 = new ItemInfo[2];
      group2[0] = new ItemInfo((byte)2,
         strings[9],
         strings[1],
         strings[10],
         strings[11],
         strings[12],
         5,
         0);
      group2[1] = new ItemInfo((byte)2,
         strings[9],
         strings[5],
         strings[10],
         strings[11],
         strings[12],
         5,
         0);
      table[2] = group2;
      ItemInfo[] group3 = new ItemInfo[2];
      group3[0] = new ItemInfo((byte)3,
         strings[13],
         strings[1],
         strings[14],
         strings[11],
         strings[15],
         6,
         0);
      group3[1] = new ItemInfo((byte)3,
         strings[13],
         strings[5],
         strings[14],
         strings[11],
         strings[15],
         6,
         0);
      table[3] = group3;
      ItemInfo[] group4 = new ItemInfo[2];
      group4[0] = new ItemInfo((byte)4,
         strings[16],
         strings[1],
         strings[17],
         strings[3],
         strings[18],
         7,
         0);
      group4[1] = new ItemInfo((byte)4,
         strings[16],
         strings[5],
         strings[17],
         strings[3],
         strings[18],
         7,
         0);
      table[4] = group4;
      tiles = table;
      // Six names indexed by a tile's depth, which handleKey keeps in 0..5.
      String[] elements = new String[6];
      elements[0] = strings[19];
      elements[1] = strings[20];
      elements[2] = strings[21];
      elements[3] = strings[22];
      elements[4] = strings[23];
      elements[5] = strings[24];
      elementNames = elements;
      String[] levels = new String[2];
      levels[0] = strings[1];
      levels[1] = strings[5];
      levelNames = levels;
      // Each run of this method resets the selection to the first pair member and stage 0.
      column = 0;
      stage = 0;
   }

   public static GameScreen2 getInstance() {
      return instance == null ? instance = new GameScreen2() : instance;
   }

   /**
    * Sends the current selection before the base class shows the screen.
    */
   public final void show() {
      this.sendSelection();
      super.show();
   }

   /**
    * Places the text field at a fixed offset from Game2.enemies and Game2.centerY.
    */
   public final void onEnter() {
      this.view.screenWidth = Game2.enemies - 28;
      this.view.screenHeight = Game2.centerY - 24;
   }

   public GameScreen2() {
      this.view = new TextInputField(this);
      this.view.originX = 80;
      this.view.mapRows = BaseScreen.fontHeight + 2;
      this.view.active = true;
      this.view.setInputMode(3);
      this.hero.state = 0;
      this.row = 0;
      this.hero.currentId = -1;
      // Starts hero from row 0 and the current static column, in the same way as applyTile.
      this.hero.depth = tiles[this.row][column].depth;
      this.hero.width = tiles[this.row][column].width;
      this.hero.height = tiles[this.row][column].height;
      this.hero.slot = tiles[this.row][column].slot;
      this.hero.padding = tiles[this.row][column].padding;
      this.leftCommand = new MenuItem(strings[25], new ShutdownAction(this));
      new MenuItem(strings[26], new RefreshTask7(this));
      this.rightCommand = new MenuItem(strings[27], new NameSubmitAction2(this));
      this.onEnter();
   }

   /**
    * Copies depth, width, height, slot and padding from the tile at (row, column) into hero.
    */
   private void applyTile() {
      this.hero.depth = tiles[this.row][column].depth;
      this.hero.width = tiles[this.row][column].width;
      this.hero.height = tiles[this.row][column].height;
      this.hero.slot = tiles[this.row][column].slot;
      this.hero.padding = tiles[this.row][column].padding;
   }

   private void sendSelection() {
      // Sends a leading 0, then slot, padding and hero.option.
      PacketSender2.getInstance().sendIntFields(0, this.hero.slot, this.hero.padding, this.hero.option);
   }

   public final boolean handleKey(int key) {
      // Set when the group or the element changes, so hero is refreshed and the selection is sent
      // once after all key handling.
      int changed = 0;
      // Runs before the cursor moves, so a key pressed at step 0 reaches the field even if it then
      // moves the cursor away.
      if (this.step == 0) {
         this.view.keyPressed(key);
      }

      // Key -2 advances the cursor, wrapping from 4 to 0.
      if (key == -2) {
         this.step += 1;
         if (this.step > 4) {
            this.step = 0;
         }

         if (this.step == 0) {
            this.view.active = true;
         } else {
            this.view.active = false;
         }
      }

      // Key -1 moves the cursor back, wrapping from 0 to 4.
      if (key == -1) {
         this.step -= 1;
         if (this.step < 0) {
            this.step = 4;
         }

         if (this.step == 0) {
            this.view.active = true;
         } else {
            this.view.active = false;
         }
      }

      if (key == -3) {
         if (this.step == 1) {
            this.row += 1;
            if (this.row >= 5) {
               this.row = 0;
            }

            changed = 1;
         }

         if (this.step == 2) {
            // Changes only hero through applyTile. changed stays 0, so no packet is sent here.
            column = column == 1 ? 0 : 1;
            this.applyTile();
         }

         if (this.step == 3) {
            // Steps back by 2 and keeps parity. For example, 1 becomes -1 and then 4 + -1 = 3, and
            // 0 becomes -2 and then 2.
            tiles[this.row][column].depth -= 2;
            if (tiles[this.row][column].depth < 0) {
               tiles[this.row][column].depth = (byte)(4 + tiles[this.row][column].depth);
            }

            changed = 1;
         }

         // stage is decremented only at step 4, and -1 wraps to 1.
         if (this.step == 4 && (stage -= 1) < 0) {
            stage = 1;
         }
      }

      if (key == -4) {
         if (this.step == 1) {
            this.row -= 1;
            if (this.row < 0) {
               this.row = 4;
            }

            changed = 1;
         }

         if (this.step == 2) {
            column = column == 0 ? 1 : 0;
            this.applyTile();
         }

         if (this.step == 3) {
            // Steps forward by 2 and wraps with % 2. For example, 4 becomes 6 and then 0, and 5
            // becomes 7 and then 1.
            tiles[this.row][column].depth += 2;
            if (tiles[this.row][column].depth > 5) {
               tiles[this.row][column].depth = (byte)(tiles[this.row][column].depth % 2);
            }

            changed = 1;
         }

         // stage is incremented only at step 4, and 2 wraps to 0.
         if (this.step == 4 && (stage += 1) > 1) {
            stage = 0;
         }
      }

      if (changed != 0) {
         this.hero.width = tiles[this.row][column].width;
         this.hero.height = tiles[this.row][column].height;
         this.hero.depth = tiles[this.row][column].depth;
         this.hero.slot = tiles[this.row][column].slot;
         this.hero.padding = tiles[this.row][column].padding;
         this.sendSelection();
      }

      // Every key reaches the base class as well, whether or not it was handled above.
      return super.handleKey(key);
   }

   public final void paint(Graphics graphics) {
      WorldScene.getInstance();
      WorldScene.drawWorld(graphics);
      Game2.drawBackground(graphics);
      // Text rows begin at (x, y) and sit 17 pixels apart.
      int x = Game2.enemies - 53;
      int y = Game2.centerY - 20;
      GameAssets.drawCoinRow(graphics, Game2.enemies - 75, Game2.centerY - 60);
      // The marker is visible on 15 of every 20 ticks (tick % 20 from 5 to 19). The marker is
      // placed at y + step*17 - 1, which lines it up with row number step.
      if (Game2.tick % 20 > 4) {
         BitmapFont.mainFonts[0]
            .drawText(graphics,
               strings[28],
               Game2.enemies - 60,
               y + this.step * 17 - 1,
               0);
         BitmapFont.mainFonts[0]
            .drawText(graphics,
               strings[28],
               Game2.enemies + 57,
               y + this.step * 17 - 1,
               0);
      }
      BitmapFont.mainFonts[0].drawText(graphics, strings[29], x, y, 0);
      y += 17;
      // The label values come from the current tile, so they follow row and column.
      BitmapFont.mainFonts[0].drawText(graphics, strings[30] + tiles[this.row][column].name, x, y, 0);
      y += 17;
      BitmapFont.mainFonts[0].drawText(graphics, strings[31] + levelNames[column], x, y, 0);
      y += 17;
      // depth indexes the six element names, so it must stay in 0..5.
      BitmapFont.mainFonts[0].drawText(graphics, strings[32] + elementNames[tiles[this.row][column].depth], x, y, 0);
      y += 17;
      BitmapFont.mainFonts[0].drawText(graphics, strings[33] + GameScreen.labels[stage], x, y, 0);
      y += 17;
      BitmapFont.mainFonts[0].drawText(graphics, strings[34] + tiles[this.row][column].text, x, y, 0);
      this.hero.draw(graphics, (short)Game2.enemies, (short)(Game2.centerY - 30));
      // The overlay is drawn only when slot and padding are both set and an image exists. It drops
      // 1 pixel on frame 1 to follow the sprite's bob.
      if (this.hero.slot != -1 && this.hero.padding != -1 && this.hero.overlay != null) {
         int bob = this.hero.frame == 1 ? 1 : 0;
         graphics.drawImage(this.hero.overlay,
            Game2.enemies + this.hero.overlayX,
            Game2.centerY - 30 + this.hero.overlayY + bob,
            0);
      }

      this.view.paint(graphics);
      // Restores a full-screen clip so the base class drawing is not limited by any clip left from
      // earlier painting.
      graphics.setClip(0, 0, Game2.screenWidth, Game2.screenHeight);
      super.paint(graphics);
   }

   public final void hide() {
      // Updates the view and the sprite motion before the base class hides the screen.
      this.view.update();
      this.hero.updateMotion();
      super.hide();
   }

   private static int normalizeIndex(int value) {
      // Returns 1..5 unchanged and maps every other value to 0. For example, 7 and -1 both give 0,
      // which keeps the result inside the six-entry element range.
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

   // XORs the packed text with a rotating key, then splits it into length-prefixed entries.
   private static void decodeStrings(String packed, int key, String[] out, int offset) {
      char[] chars = packed.toCharArray();

      // Each char is XORed with key ^ mask, where mask depends on pos % 7, so positions 0 and 7
      // use the same mask.
      for(int pos = 0; pos < chars.length; ++pos) {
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
            break;
         }

         chars[pos] ^= key ^ mask;
      }

      // Each entry is one length char followed by that many chars. Entries fill out from offset
      // onward, and empty input leaves out unchanged.
      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         // Interning makes equal entries share one String instance.
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }

   }

   /**
    * Has no body, so calling it has no effect.
    */
   public static void clears() {
   }
}
