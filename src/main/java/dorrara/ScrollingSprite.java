/*
 * Menu entry that draws an icon and a text line, both taken from Game3.display.lowerTiles at its
 * index. It scrolls the text while it is the selected entry of an unlocked Board2. The scroll
 * position lives in the shared Board2.scrollOffset, so only the selected entry advances it.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ScrollingSprite extends Widget {
    private Board2 level;
    private final int index;
    private final int layer;

    public ScrollingSprite(Board2 level, String label, Action listener, int index, int layer) {
      super(label, listener);
      this.level = level;
      this.index = index;
      this.layer = layer;
   }

   public final void render(Graphics graphics, int x, int y) {
      // x and y are the centre of the entry, so the clip spans one view-sized box around them.
      graphics.setClip(x - this.level.viewWidth / 2, y - this.level.viewHeight / 2, this.level.viewWidth, this.level.viewHeight);
      SpriteManager.drawSprite(graphics, (short)(this.index + 1600), x - this.level.viewWidth / 2 + 9, y);
      int offset = 0;
      if (this.layer == this.level.selectedIndex && !this.level.locked) {
         int textWidth;
         // Scroll text that is wider than the available space; a negative offset acts as a pause before restarting
         if ((textWidth = BitmapFont.menuFont.measureWidth(Game3.display.lowerTiles[this.index].text)) > this.level.limitX - (this.level.viewWidth / 2 + 16)) {
            this.level.scrollOffset += 2;
            // Resetting to -20 while advancing 2 per render holds the text at offset 0 for ten
            // renders before it scrolls again.
            if (this.level.scrollOffset > textWidth - (this.level.viewWidth / 2 + 30)) {
               this.level.scrollOffset = -20;
            }
         }

         offset = this.level.scrollOffset;
         if (this.level.scrollOffset < 0) {
            offset = 0;
         }
      }

      // The text clip begins 18 pixels right of the left edge, which keeps scrolled text off the
      // icon.
      graphics.setClip(x - this.level.viewWidth / 2 + 18, y - this.level.viewHeight / 2, this.level.viewWidth - 20, this.level.viewHeight);
      BitmapFont.menuFont.drawString(graphics, Game3.display.lowerTiles[this.index].text, x - this.level.viewWidth / 2 + 18 + offset, y - BitmapFont.menuFont.getLineHeight() / 2, 0);
   }

   private static int lookup2(int value) {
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
