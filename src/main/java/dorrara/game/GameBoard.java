/*
 * Draws and drives a singleton grid of cellCount cells, columns cells per row, with a movable
 * cursor, a ListScroller and a shared static Vector of RenderItem entries. paint clips to the
 * panel, highlights the cursor cell, draws the leading level-1 items into consecutive cells and
 * outlines the grid. onLeave takes the cursor from scroller selections and recomputes rows, and
 * updateInput moves the cursor with direction keys. Layout and cursor are static fields, so every
 * instance shares them.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class GameBoard extends BaseScreen {
   public BaseScreen overlay;
   private static GameBoard instance;
   /**
    * Scroller for the grid area; it is configured on each paint and polled in onLeave.
    */
   private ListScroller cellGrid = new ListScroller();
   public static Vector items;
   /**
    * Panel top-left corner, set from the screen size in the constructor.
    */
   private static int originX;
   private static int originY;
   private static int panelWidth;
   private static int panelHeight;
   /**
    * Selected cell index in row-major order: row is cursor / columns, column is the remainder.
    */
   public static int cursor;
   private static int columns;
   /**
    * Recomputed in onLeave as cellCount / columns; paint outlines only this many rows.
    */
   private static int rows;
   public static short cellCount;
   /**
    * Side of one square cell in pixels; cell positions add a 5-pixel inset to the panel origin.
    */
   private int cellPixels = 20;
   private static String[] strings;

   static {
      Static.regClass(131);
      cinitclone();
   }

   public static void cinitclone() {
      strings = new String[3];
      decodeStrings164(
      "",
      42555,
      strings, 0);
      "".toCharArray()[20] ^= 19382;
      int ignored = 141833661;
      items = new Vector();
      columns = 8;
      cellCount = 32;
   }

   public static GameBoard getInstance() {
      return instance == null ? (instance = new GameBoard()) : instance;
   }

   /**
    * Restores the default 32 cells, empties the item list by replacing the Vector, and puts the
    * cursor back on cell 0.
    */
   public final void reset() {
      this.cellGrid.reset();
      items = new Vector();
      cellCount = 32;
      cursor = 0;
   }

   public final void paint(Graphics g) {
      if(this.overlay != null) this.overlay.paint(g);
      Game.paintBackground(g);
      Resources.drawPanel(g, originX, originY, panelWidth, panelHeight);

      short count = cellCount;
      // count / columns is the row count, for example 32 / 8 = 4.
      this.cellGrid.configure(count / columns, this.cellPixels, originX + 5, originY + 5, panelWidth, panelHeight - 5,
            true, 8);
      this.cellGrid.applyClip(g, originX + 5, originY + 5, panelWidth, panelHeight - 3);

      // Example: cursor 19 with 8 columns gives row 2 and column 3, so the highlight starts at
      // originX + 65, originY + 45.
      int row = cursor / columns;
      int column = cursor - row * columns;
      g.setColor(0xA1ADCE);
      g.fillRect(originX + column * this.cellPixels + 5, originY + row * this.cellPixels + 5, this.cellPixels, this.cellPixels);

      int drawColumn = 0;
      int drawRow = 0;

      // items are drawn in order until the first one that is not at level 1
      RenderItem item;
      for(int i = 0; i < items.size() && (item = (RenderItem)items.elementAt(i)).level == 1; i++) {
         // Items are centred in their cells by adding half of cellPixels.
         item.draw(g, originX + drawColumn * this.cellPixels + this.cellPixels / 2 + 5,
               originY + drawRow * this.cellPixels + this.cellPixels / 2 + 5);
         // After columns items the draw position wraps to the next row, matching the cursor's
         // row-major layout.
         if((drawColumn = (byte)(drawColumn + 1)) >= columns) {
            drawColumn = 0;
            drawRow = (byte)(drawRow + 1);
         }
      }

      for(int gridRow = 0; gridRow < rows; gridRow++) {
         for(int gridColumn = 0; gridColumn < columns; gridColumn++) {
            g.setColor(0x848282);
            g.drawRect(originX + gridColumn * this.cellPixels + 5, originY + gridRow * this.cellPixels + 5, this.cellPixels,
                  this.cellPixels);
         }
      }

      // super.paint runs last, so whatever BaseScreen draws lies over the grid.
      super.paint(g);
      return;
   }

   public final void init() {
      super.init();
      // The three command labels come from strings, so the static initializer must have filled
      // that array before init runs.
      centerCommand = new SceneElement(strings[0], new ReloadCommand(this));
      leftCommand = new SceneElement(strings[1], new SelectionCommand4(this));
      rightCommand = new SceneElement(strings[2], new ResetAction3(this));
      this.cellGrid.reset();
      return;
   }

   public static void clears() {
   }

   /**
    * Shows a popup only when the cursor indexes an existing item at level 1; a labels array takes
    * precedence over the single label.
    */
   public static void showItemInfo() {
      if(cursor < items.size() && cursor >= 0) {
         RenderItem selected;
         if((selected = (RenderItem)items.elementAt(cursor)).level == 1) {
            Game.showPopup(selected.labels == null?new String[]{selected.label}:selected.labels);
            return;
         }
      }

      return;
   }

   public GameBoard() {
      // The 170x90 panel starts 90 pixels left of screen centre and 50 pixels above the bottom; a
      // 240x320 screen gives origin (30, 270).
      originX = Game.screenWidth / 2 - 80 - 10;
      originY = Game.screenHeight - 40 - 10;
      panelWidth = 170;
      panelHeight = 90;
   }

   public final void onLeave() {
      if(this.overlay != null) this.overlay.onLeave();
      // Scrolling is processed only while no dialog is open; a selection or tap moves the cursor
      // to the index it reports.
      if(Game.activeDialog == null) {
         ScrollResult result;
         if((result = this.cellGrid.update()).selected || result.tapped) cursor = result.index;

         rows = cellCount / columns;
         this.cellGrid.tick();
      }
      super.onLeave();
      return;
   }

   public final void updateInput() {
      if(Game.keyPressed[2]) {
         Game.keyPressed[2] = 0 != 0;
         // Moving up from the first row jumps to cell 0 instead of wrapping.
         if(cursor >= 0 && cursor < columns) cursor = 0;
         else if(cursor - columns >= 0) cursor -= columns;

         // Each move passes the pixel offset of the cursor's row to the scroller, for example row
         // 3 gives 60.
         this.cellGrid.scrollTo(cursor / columns * this.cellPixels);
      } else if(Game.keyPressed[8]) {
         Game.keyPressed[8] = 0 != 0;
         // Moving down happens only when the target is still below cellCount; otherwise the cursor
         // stays put.
         if(cursor + columns <= cellCount - 1) cursor += columns;

         this.cellGrid.scrollTo(cursor / columns * this.cellPixels);
      } else if(Game.keyPressed[4]) {
         Game.keyPressed[4] = 0 != 0;
         // Left and right wrap around the whole grid: left from 0 goes to cellCount - 1, right
         // from the last cell goes to 0.
         if((cursor -= 1) < 0) cursor = cellCount - 1;

         this.cellGrid.scrollTo(cursor / columns * this.cellPixels);
      } else if(Game.keyPressed[6]) {
         Game.keyPressed[6] = 0 != 0;
         if((cursor += 1) >= cellCount) cursor = 0;

         this.cellGrid.scrollTo(cursor / columns * this.cellPixels);
      }

      super.updateInput();
      return;
   }

   private static int mapCode(int code) {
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
    * Each char is XORed with key and with a mask chosen by its position modulo 7; the result is
    * split into length-prefixed entries, which are interned and stored from out[offset] onward.
    */
   private static void decodeStrings164(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 13079;
            break;
         case 1:
            mask = 50858;
            break;
         case 2:
            mask = 23041;
            break;
         case 3:
            mask = 8311;
            break;
         case 4:
            mask = 41645;
            break;
         case 5:
            mask = 44526;
            break;
         default:
            mask = 40111;
            break;
         }
         chars[i] ^= key ^ mask;
      }
      // each entry is stored as a length char followed by that many chars
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }
}
