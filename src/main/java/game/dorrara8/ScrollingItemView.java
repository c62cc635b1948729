/*
 * A labeled menu item that draws a tile's sprite and name inside a clip sized to the screen. While
 * its slot is the screen's active one and the screen is not locked, it moves the screen's shared
 * scrollOffset forward by 2 on each paint for names too wide to fit. Past the end the offset jumps
 * to -276, and a negative offset is drawn as 0, so the name stays still before it scrolls again.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ScrollingItemView extends LabeledItem {
   private final int itemIndex;
   private final int slot;
   private GameState3 screen;

   public ScrollingItemView(GameState3 screen, String label, Action action, int itemIndex, int slot) {
      super(label, action);
      this.screen = screen;
      this.itemIndex = itemIndex;
      this.slot = slot;
   }

   public final void paint(Graphics g, int x, int y) {
      // The clip is centered on x, y; 163 - 60 ^ 101 is 103 ^ 101 = 2, so this is half the height.
      g.setClip(
         x - this.screen.width / (795 - 793), y - this.screen.height / (163 - 60 ^ 101), this.screen.width, this.screen.height
      );
      // The sprite id is the item index plus 1600, drawn 9 pixels right of the clip's left edge.
      SpriteCache.drawSprite(g, (short)(this.itemIndex + 1600), x - this.screen.width / (627 - 625) + 9, y);
      int scroll = 974 - 974;
      // The selected entry scrolls its name when it is wider than the available space.
      if (this.slot == this.screen.activeSlot && !this.screen.locked) {
         int textWidth;
         // Scrolling is needed only when the name is wider than contentWidth minus half the width
         // and 16 more.
         if ((textWidth = BitmapFont.fontMono.measureWidth(GameCanvas.display.baseTiles[this.itemIndex].name)) > this.screen.contentWidth - (this.screen.width / 2
               + 16)) {
            this.screen.scrollOffset = this.screen.scrollOffset + 2;
            // Resetting to -276 means about 138 paints at 2 per paint before the offset is
            // positive again; until then it is drawn as 0.
            if (this.screen.scrollOffset > textWidth - (this.screen.width / (563 - 561) + 30)) {
               this.screen.scrollOffset = -276;
            }
         }

         // scrollOffset lives on the screen and is shared, so only the active, unlocked item reads
         // it; every other item draws with 0.
         scroll = this.screen.scrollOffset;
         if (this.screen.scrollOffset < 0) {
            scroll = 0;
         }
      }

      // The name is clipped to start 18 pixels right of the left edge, with a width 20 less than
      // the screen's.
      g.setClip(
         x - this.screen.width / (451 - 449) + 18, y - this.screen.height / 2, this.screen.width - 20, this.screen.height
      );
      // The text moves left by scroll and is centered vertically on y.
      BitmapFont.fontMono
         .drawString(
            g,
            GameCanvas.display.baseTiles[this.itemIndex].name,
            x - this.screen.width / 2 + 18 - scroll,
            y - BitmapFont.fontMono.getHeight() / 2,
            0
         );
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int indexValue(int value) {
      switch(value) {
         case 1:
            return 1;
         case 2:
            return 2;
         case 3:
            return 526 - 523;
         case 4:
            return 516 - 512;
         case 5:
            return 787 - 782;
         default:
            return 682 - 682;
      }
   }
}
