/*
 * Shows a scrolling grid of Item3 cells with a movable cursor, shared through one lazily created
 * instance. The cell list, cursor, counts and layout live in static fields, so reset, update, the
 * per-frame step in onHide and paint all act on the same state. update moves the cursor from key
 * flags and scrolls the ListScroller to the cursor's row. onHide copies the scroller's selection
 * back and recomputes the row count. paint draws the background, highlight, items and grid lines
 * in that order, and showCellInfo opens options for the cell under the cursor.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BoardCanvas extends BaseScreen {
   private static BoardCanvas instance;
   public BaseScreen overlay;
   private ListScroller board = new ListScroller();
   /**
    * Holds Item3 entries in grid order, left to right and then top to bottom, and paint and
    * showCellInfo index it directly by cursor.
    */
   public static Vector cells;
   private static int originX;
   private static int originY;
   private static int boardWidth;
   private static int boardHeight;
   /**
    * Holds a linear cell index, where the row is cursor / columns and the column is the remainder.
    */
   public static int cursor;
   private static int columns;
   private static int rows;
   /**
    * Holds the cell total used for row counts and cursor bounds. It is kept apart from
    * cells.size(), so whatever fills cells must keep the two in step.
    */
   public static short cellCount;
   private int cellSize = 123 - 103;
   private static String[] _s;

   static {
      Static.regClass(131);
      cinitclone();
   }

   /**
    * Runs from the static initializer, so the label table in _s and the starting column and cell
    * counts are ready before any instance exists.
    */
   public static void cinitclone() {
      _s = new String[582 - 424 - (6 ^ 44)
         ^ (324 - 90 ^ 0x9d)];
      decodeStrings72(
         "",
         (42855 - 39 ^ 226) - (0x1f0 ^ 0x97), _s,
         (1095 - 456 ^ 17) - (489 - 81 ^ 53) ^ (237 - 93 ^ 81)
      );
      "".toCharArray()[579 - 366 ^ 193]
         ^= 0x2dd ^ 0x496b;
      int packed = (2528 - 469 ^ 127) << (537 - 404 ^ 149)
         | 13774 - 322 ^ 305;
      cells = new Vector();
      columns = 626 - 413 ^ 221;
      cellCount = (short)(682 - 478 ^ 236);
   }

   public static BoardCanvas getInstance() {
      if (instance == null) {
         return instance = new BoardCanvas();
      }

      return instance;
   }

   /**
    * Clears the scroll, list, count and cursor together so that an old cursor can't index into the
    * new, empty list.
    */
   public final void reset() {
      this.board.reset();
      cells = new Vector();
      cellCount = (short)(0x2c1 ^ 0x2e1);
      cursor = 795 - 443 ^ 352;
   }

   public final void paint(Graphics g) {
      if (this.overlay != null) {
         this.overlay.paint(g);
      }

      // Draws the background layers first so the highlight, items and grid lines land on top of
      // them.
      Game3.paint(g);
      Resources.drawTiledArea(g, originX, originY, boardWidth, boardHeight);
      short count = cellCount;
      // Re-sends the row count every frame because cellCount can change between frames. Integer
      // division drops a partial last row: with 10 cells and 4 columns the scroller sees 2 rows.
      this.board
         .setup(count / columns, this.cellSize, originX + (860 - 855), originY + (313 - 308), boardWidth, boardHeight - (312 - 169 ^ 138), (108 ^ 109) != 0, 766 - 496 ^ 0x106);
      this.board.applyClip(g, originX + (70 - 65), originY + (0x280 ^ 0x285), boardWidth, boardHeight - (0x3a9 ^ 0x3aa));
      // For example, with 4 columns a cursor of 6 gives row 1 and column 2, so the highlight
      // starts two cell widths right of originX.
      int cursorRow = cursor / columns;
      int cursorCol = cursor - cursorRow * columns;
      g.setColor(10595499 - 81 ^ 0x194);
      g.fillRect(originX + cursorCol * this.cellSize + (542 - 378 ^ 161), originY + cursorRow * this.cellSize + (401 - 185 ^ 221), this.cellSize, this.cellSize);
      byte cellColumn = 330 - 330;
      byte cellRow = 214 - 214;

      // Drawing stops at the first item whose posX differs from the expected value, so only a
      // leading run of matching items is shown. The column counter wraps to a new row after each
      // full row.
      for (int index = 243 - 178 ^ 0x41; index < cells.size(); index++) {
         Item3 item = (Item3)cells.elementAt(index);
         if (item.posX != (826 - 456 ^ 0x173)) {
            break;
         }

         item.paint(
            g,
            originX + cellColumn * this.cellSize + this.cellSize / (322 - 27 ^ 0x125) + (0x1be ^ 0x1bb),
            originY + cellRow * this.cellSize + this.cellSize / (359 - 264 ^ 93) + (620 - 349 ^ 0x10a)
         );
         if (++cellColumn >= columns) {
            cellColumn = (byte)(639 - 382 ^ 0x101);
            cellRow++;
         }
      }

      // rows is set only in onHide, so these outlines follow the cell count as of the last step
      // rather than this frame.
      for (int gridRow = 152 - 152; gridRow < rows; gridRow++) {
         for (int gridCol = 0x36 ^ 0x36; gridCol < columns; gridCol++) {
            g.setColor(8684412 - 250);
            g.drawRect(originX + gridCol * this.cellSize + (0x3b ^ 0x3e), originY + gridRow * this.cellSize + (0x2d9 ^ 0x2dc), this.cellSize, this.cellSize);
         }
      }

      super.paint(g);
   }

   public final void activate() {
      super.activate();
      // Takes all three soft-key labels from _s, so the decoded table must hold these indices.
      this.leftKey = new SoftKey(_s[(0x3b7 ^ 0x176) - (577 - 393 ^ 0x1e2) ^ (0x189 ^ 0xee)],
            new ExitAction3(this));
      this.centerKey = new SoftKey(_s[(0x302 ^ 0x19e) - (1051 - 230 ^ 0x1ae)], new SelectCommand(this));
      this.rightKey = new SoftKey(_s[985 - 906 - (331 - 195 ^ 0xc5)], new RefreshAction3(this));
      this.board.reset();
   }

   public static void clears() {
   }

   /**
    * Does nothing when the cursor is out of range or the item's posX doesn't match. A plain item
    * gives a one-line list with its text, and otherwise its subItems array is passed on as it is.
    */
   public static void showCellInfo() {
      if (cursor < cells.size() && cursor >= 0) {
         Item3 item = (Item3)cells.elementAt(cursor);
         if (item.posX == (37 ^ 36)) {
            Item3 selected = item;
            String[] lines;
            if (item.subItems == null) {
               lines = new String[543 - 491 ^ 0x35];
               lines[786 - 434 ^ 0x160] = selected.text;
            } else {
               lines = selected.subItems;
            }
            Game3.showOptions(lines);
         }
      }
   }

   /**
    * Each construction recomputes the shared static origin from the screen size, while the board's
    * width and height are fixed.
    */
   public BoardCanvas() {
      originX = Game3.screenWidth / (412 - 179 ^ 0xeb)
         - (0x2fd ^ 0x2ad)
         - (135 - 125);
      originY = Game3.screenHeight - (0x392 ^ 0x3ba) - (0x39b ^ 0x391);
      boardWidth = 230 - 60;
      boardHeight = 0x1f9 ^ 0x1a3;
   }

   public final void onHide() {
      if (this.overlay != null) {
         this.overlay.onHide();
      }

      // Scroll state and physics advance only while no modal dialog is open. When the scroller
      // reports active or locked, its level replaces the key-driven cursor.
      if (Game3.modal == null) {
         ScrollResult state;
         if ((state = this.board.updateAndGetState()).active || state.locked) {
            cursor = state.level;
         }

         int count = cellCount;
         rows = count / columns;
         this.board.stepPhysics();
      }

      super.onHide();
   }

   public final void update() {
      // Each branch clears its key flag so a held key moves the cursor once. Because of the
      // else-if chain, only the first pressed direction is handled per frame.
      if (Game3.keys[220 - 218]) {
         Game3.keys[0x28c ^ 0x28e] = 993 - 993 != 0;
         // Up from the first row snaps to cell 0, and from any other row it moves back one full
         // row.
         if (cursor >= 0 && cursor < columns) {
            cursor = 314 - 314;
         } else if (cursor - columns >= 0) {
            cursor -= columns;
         }

         this.board.setPosition(cursor / columns * this.cellSize);
      } else if (Game3.keys[627 - 493 ^ 0x8e]) {
         Game3.keys[457 - 171 ^ 0x116] = (584 - 94 ^ 0x1ea) != 0;
         // Down moves only if the cell one row ahead still lies below cellCount. For example, with
         // 10 cells and 4 columns, a cursor at 7 stays put because 11 is past the last cell.
         if (cursor + columns <= cellCount - (0xb2 ^ 0xb3)) {
            cursor += columns;
         }

         this.board.setPosition(cursor / columns * this.cellSize);
      } else if (Game3.keys[0xa7 ^ 0xa3]) {
         Game3.keys[427 - 366 ^ 0x39] = 190 - 190 != 0;
         // Left wraps from the first cell to a position counted back from cellCount, and right
         // wraps past the last cell back to the start.
         if ((cursor -= 233 - 232) < 0) {
            cursor = cellCount - (910 - 478 ^ 0x1b1);
         }

         this.board.setPosition(cursor / columns * this.cellSize);
      } else if (Game3.keys[0x1e1 ^ 0x1e7]) {
         Game3.keys[639 - 302 ^ 0x157] = 316 - 316 != 0;
         if ((cursor += 340 - 76 ^ 0x109) >= cellCount) {
            cursor = 689 - 418 ^ 0x10f;
         }

         this.board.setPosition(cursor / columns * this.cellSize);
      }

      super.update();
   }

   private static int mapCode(int code) {
      switch (code) {
         case 1:
            return 422 - 63 ^ 0x166;
         case 2:
            return 563 - 237 ^ 0x144;
         case 3:
            return 0x126 ^ 0x125;
         case 4:
            return 55 - 51;
         case 5:
            return 0x334 ^ 0x331;
         default:
            return 0x68 ^ 0x68;
      }
   }

   // Unmasks the packed table, then reads entries as a length char followed by that many chars.
   private static void decodeStrings72(String text, int key, String[] out, int start) {
      char[] chars = text.toCharArray();

      for (int pos = 675 - 450 ^ 0xe1; pos < chars.length; pos++) {
         int mask;
         switch (pos % (422 - 415)) {
            case 0:
               mask = 13609 - 530;
               break;
            case 1:
               mask = 0x200 ^ 0xc4aa;
               break;
            case 2:
               mask = 23377 - 25 ^ 0x139;
               break;
            case 3:
               mask = 0x29e ^ 0x22e9;
               break;
            case 4:
               mask = 41819 - 219 ^ 0x2d;
               break;
            case 5:
               mask = 44820 - 420 ^ 0x9e;
               break;
            default:
               mask = 40119 - 8;
         }

         // XORs each char with the key combined with a mask taken from the char's place in a
         // repeating cycle, so the same key and text always give the same table.
         chars[pos] ^= key ^ mask;
      }

      int pos = 341 - 341;

      // Fills entries from start upward until the chars run out, so out must have room for every
      // entry in the text.
      for (int index = start; pos < chars.length; index++) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
      }
   }
}
