/*
 * Shows a scrollable grid of cells, `columns` per row, with a highlighted cursor cell, drawn
 * inside a framed box whose position is fixed by the constructor. Most state is static and shared:
 * `cells`, `cursor`, `cellCount` and the layout origin. `handleInput` moves the cursor with the
 * direction keys and scrolls `board` to the cursor's row. `onExit` copies the board's polled index
 * into `cursor` and recomputes `rows`, which `paint` needs for the grid lines. `sendSelected`
 * passes the text of the cell under the cursor to `Game.showText`.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class BoardScreen extends BaseScreen {
   private static BoardScreen instance;
   public BaseScreen child;
   private ScrollPhysics board = new ScrollPhysics();
   public static Vector cells;
   private static int originX;
   private static int originY;
   private static int boardWidth;
   private static int boardHeight;
   public static int cursor;
   private static int columns;
   private static int rows;
   public static short cellCount;
   /**
    * Side length of a cell in pixels (20); used for drawing and for scroll offsets.
    */
   private int cellSize = 123 - 103;
   private static String[] R;

   static {
      Static.regClass(131);
      cinitclone();
   }

   public static void cinitclone() {
      R = new String[3];
      decodeStrings("", 42555, R, 0);
      "".toCharArray()[20] ^= 0x2dd ^ 0x496b;
      int unused = (2528 - 469 ^ 0x7f) << (537 - 404 ^ 0x95) | 13774 - 322 ^ 0x131;
      // Starts with 8 columns and 32 cells, which gives 4 rows once `onExit` computes `rows`.
      cells = new Vector();
      columns = 8;
      cellCount = (short) 32;
   }

   public static BoardScreen getInstance() {
      return instance == null ? (instance = new BoardScreen()) : instance;
   }

   public final void reset() {
      this.board.reset();
      cells = new Vector();
      cellCount = (short) 32;
      cursor = 0;
   }

   public final void paint(Graphics g) {
      if(this.child != null) {
         this.child.paint(g);
      }

      Game.paintBackground(g);
      AssetCache.drawFrame(g, originX, originY, boardWidth, boardHeight);
      
      short count = cellCount;
      // The board is set up for `cellCount / columns` rows of `cellSize` pixels, inset 5 pixels
      // from the frame; for 32 cells this is 4 rows of 20 pixels.
      this.board.configure(count / columns, this.cellSize, originX + 5, originY + 5, boardWidth, boardHeight - 5, true, 8);
      this.board.applyClip(g, originX + 5, originY + 5, boardWidth, boardHeight - 3);
      
      // Splits the linear cursor into row and column; for example, cursor 13 gives row 1 and
      // column 5.
      int cursorRow = cursor / columns;
      int cursorCol = cursor - cursorRow * columns;
      g.setColor(0xA1ADCE);
      g.fillRect(originX + cursorCol * this.cellSize + 5, originY + cursorRow * this.cellSize + 5, this.cellSize, this.cellSize);
      
      int col = 0;
      int row = 0;
      DrawCommand cmd;

      // Drawing stops at the first cell whose `drawFlag` is not 1, so flagged cells after it are
      // not drawn. Each command is centred in its cell, and the column wraps to the next row after
      // `columns` cells.
      for(int index = 0; index < cells.size() && (cmd = (DrawCommand)cells.elementAt(index)).drawFlag == 1; ++index) {
         cmd.draw(g, originX + col * this.cellSize + this.cellSize / 2 + 5, originY + row * this.cellSize + this.cellSize / 2 + 5);
         if((col = (byte)(col + 1)) >= columns) {
            col = 0;
            row = (byte)(row + 1);
         }
      }

      // `rows` is set only in `onExit`, so no grid lines are drawn until that has run once.
      for(int gridRow = 0; gridRow < rows; ++gridRow) {
         for(int gridCol = 0; gridCol < columns; ++gridCol) {
            g.setColor(0x848282);
            g.drawRect(originX + gridCol * this.cellSize + 5, originY + gridRow * this.cellSize + 5, this.cellSize, this.cellSize);
         }
      }

      super.paint(g);
   }

   public final void onShow() {
      super.onShow();
      // The command labels come from `R`, which the static initializer fills.
      leftCommand = new UiElement(R[0], new GlobalUpdateTask(this));
      middleCommand = new UiElement(R[1], new SelectionModeCommand(this));
      rightCommand = new UiElement(R[2], new FlushAction(this));
      this.board.reset();
   }

   public static void sendSelected() {
      // `cursor` ranges over `cellCount` slots, which can exceed the number of stored cells, so
      // the index is checked against `cells.size()`.
      if(cursor < cells.size() && cursor >= 0) {
         DrawCommand cmd = (DrawCommand)cells.elementAt(cursor);
         if(cmd.drawFlag == 1) {
            // Multi-line cells pass their `textLines`; otherwise the single `text` is wrapped in a
            // one-element array.
            String[] args = cmd.textLines == null?new String[1]:cmd.textLines;
            if(cmd.textLines == null) {
               args[0] = cmd.text;
            }

            Game.showText(args);
         }

      }
   }

   public BoardScreen() {
      // The 170-pixel-wide box is placed with its left edge 90 pixels left of screen centre; for a
      // 240-pixel screen, `originX` is 30. `originY` is 50 pixels above the bottom of the screen.
      originX = Game.screenWidth / 2 - 80 - 10;
      originY = Game.screenHeight - 40 - 10;
      boardWidth = 230 - 60;
      boardHeight = 90;
   }

   public final void onExit() {
      if(this.child != null) {
         this.child.onExit();
      }

      if(Game.activeDialog == null) {
         // The cursor follows the board's polled index only when the returned state is enabled or
         // visible; otherwise the key-driven cursor is kept.
         KeyState state = this.board.updateAndPoll();
         if(state.enabled || state.visible) {
            cursor = state.index;
         }

         rows = cellCount / columns;
         this.board.step();
      }

      super.onExit();
   }

   public final void handleInput() {
      if(Game.keyPressed[2]) {
         Game.keyPressed[2] = false;
         // Up from the first row jumps to cell 0; from any other row it moves up one full row.
         if(cursor >= 0 && cursor < columns) {
            cursor = 0;
         } else if(cursor - columns >= 0) {
            cursor -= columns;
         }

         this.board.scrollTo(cursor / columns * this.cellSize);
      } else if(Game.keyPressed[8]) {
         Game.keyPressed[8] = false;
         // Down moves only if the target stays within `cellCount`; with 32 cells, cursor 25 stays
         // put because 33 is past 31.
         if(cursor + columns <= cellCount - 1) {
            cursor += columns;
         }

         this.board.scrollTo(cursor / columns * this.cellSize);
      } else if(Game.keyPressed[4]) {
         Game.keyPressed[4] = false;
         // Left wraps from 0 to the last cell, `cellCount - 1`.
         cursor -= 1;
         if(cursor < 0) {
            cursor = cellCount - 1;
         }

         this.board.scrollTo(cursor / columns * this.cellSize);
      } else if(Game.keyPressed[6]) {
         Game.keyPressed[6] = false;
         // Right wraps from the last cell back to 0.
         cursor += 1;
         if(cursor >= cellCount) {
            cursor = 0;
         }

         // Scroll target is the cursor's row times `cellSize`; for example, cursor 17 scrolls to
         // 40.
         this.board.scrollTo(cursor / columns * this.cellSize);
      }

      super.handleInput();
   }

   // Decodes the packed, XOR-masked string table into out, starting at offset.
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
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
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      // The unmasked data is a run of strings, each preceded by one char holding its length,
      // stored in consecutive slots from `offset`.
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void clears() {
   }
}
