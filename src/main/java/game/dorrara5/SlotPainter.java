/*
 * Draws one menu slot: an icon sprite on the left and its tile name clipped to the rest of the
 * cell. On the cursor slot, a name too wide for the view scrolls through the board's shared
 * scrollOffset.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class SlotPainter extends MenuItem {
   private Board canvas;
   private final int frameIndex;
   private final int slot;

   public SlotPainter(Board board, String s, Action command, int frameIndex, int slot) {
      super(s, command);
      this.canvas = board;
      this.frameIndex = frameIndex;
      this.slot = slot;
   }

   public final void paint(Graphics g, int i, int j) {
      g.setClip(i - this.canvas.cellWidth / 2, j - this.canvas.cellHeight / 2, this.canvas.cellWidth, this.canvas.cellHeight);
      // The sprite id is frameIndex offset by 1600, drawn 9 px right of the cell's left edge.
      SpriteManager.drawSprite(g, (short)(this.frameIndex + 1600), i - this.canvas.cellWidth / 2 + 9, j);
      int scroll = 0;
      if(this.slot == this.canvas.cursor && !this.canvas.highlight) {
         int textWidth;
         // Scroll the label of the selected slot when it does not fit
         if((textWidth = BitmapFont.fontHeader.measureWidth(Game.display.bottomTiles[this.frameIndex].name)) > this.canvas.viewWidth - (this.canvas.cellWidth / 2 + 16)) {
            // The offset grows 2 px per paint and wraps to -20 once it passes the text width minus
            // (cellWidth/2 + 30).
            this.canvas.scrollOffset += 2;
            if(this.canvas.scrollOffset > textWidth - (this.canvas.cellWidth / 2 + 30)) {
               this.canvas.scrollOffset = -20;
            }
         }

         scroll = this.canvas.scrollOffset;
         // Negative offsets draw as 0, so after a wrap the label rests at its start for 10 paints
         // (from -20 up to 0) before scrolling again.
         if(this.canvas.scrollOffset < 0) {
            scroll = 0;
         }
      }

      // The second clip leaves 18 px on the left for the icon and keeps the text inside cellWidth
      // - 20.
      g.setClip(i - this.canvas.cellWidth / 2 + 18, j - this.canvas.cellHeight / 2, this.canvas.cellWidth - 20, this.canvas.cellHeight);
      BitmapFont.fontHeader.drawString(g, Game.display.bottomTiles[this.frameIndex].name, i - this.canvas.cellWidth / 2 + 18 - scroll, j - BitmapFont.fontHeader.getCharHeight() / 2, 0);
   }

   private static int offsetFor(int value) {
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
}
