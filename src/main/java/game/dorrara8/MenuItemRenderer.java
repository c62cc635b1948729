/*
 * Paints one menu entry: an icon sprite numbered 1600 plus imageIndex, then that overlay tile's
 * label in the mono bitmap font. The owner GameScreen3 holds the shared cell size, area width,
 * selected index, lock flag and scroll counter, so all entries read the same scrollX but only the
 * selected entry, while unlocked, moves it.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class MenuItemRenderer extends LabeledItem {

   private GameScreen3 owner;
   private final int imageIndex;
   private final int index;

   public MenuItemRenderer(GameScreen3 owner, String label, Action action, int imageIndex, int index) {
      super(label, action);
      this.owner = owner;
      this.imageIndex = imageIndex;
      this.index = index;
   }

   public final void paint(Graphics g, int x, int y) {
      // The first clip bounds drawing to the item cell centred on x, y.
      g.setClip(x - this.owner.itemWidth / 2, y - this.owner.itemHeight / 2, this.owner.itemWidth, this.owner.itemHeight);
      SpriteCache.drawSprite(g, (short)(1600 + this.imageIndex), x - this.owner.itemWidth / 2 + 9, y);
      int scroll = 0;
      if(this.index == this.owner.selectedIndex && !this.owner.locked) {
         int textWidth = BitmapFont.fontMono.measureWidth(GameCanvas.display.overlayTiles[this.imageIndex].label);
         // Scroll text that does not fit, restarting slightly left of the start once the end is reached.
         if(textWidth > this.owner.areaWidth - (this.owner.itemWidth / 2 + 16)) {
            // Moves 2 pixels per paint call, so scroll speed follows the repaint rate.
            this.owner.scrollX += 2;
            if(this.owner.scrollX > textWidth - (this.owner.itemWidth / 2 + 30)) {
               // Example: itemWidth 40 and text 200 wide give a limit of 150, so scrollX climbs in
               // steps of 2 to 152, jumps to -20, and the clamp below holds the text still for
               // about ten paints.
               this.owner.scrollX = -20;
            }
         }

         scroll = this.owner.scrollX;
         if(this.owner.scrollX < 0) {
            scroll = 0;
         }
      }

      // The second clip starts 18 pixels in, past the icon, and is 20 pixels narrower than the
      // cell, so long text is cut at both edges; unselected entries draw with scroll 0.
      g.setClip(x - this.owner.itemWidth / 2 + 18, y - this.owner.itemHeight / 2, this.owner.itemWidth - 20, this.owner.itemHeight);
      BitmapFont.fontMono.drawString(g, GameCanvas.display.overlayTiles[this.imageIndex].label, x - this.owner.itemWidth / 2 + 18 + scroll, y - BitmapFont.fontMono.getHeight() / 2, 0);
   }

     private static int selectValue(int idx) {
        switch (idx){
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
