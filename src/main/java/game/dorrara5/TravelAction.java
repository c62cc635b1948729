package game.dorrara5;

import javax.microedition.lcdui.Graphics;

/**
 * Draws a fixed image, then a frame of the player's cached entry at a position read from the shape
 * table.
 */
public final class TravelAction extends BaseView {
   private final short[][] shapeData;
   private final int shapeIndex;

   public TravelAction(ScrollListScreen screen, short[][] shapeData, int shapeIndex) {
      this.shapeData = shapeData;
      this.shapeIndex = shapeIndex;
   }

   public final void paint(Graphics g) {
      SpriteManager.drawStatic(g, (short)800, 98, 95);
      // Row shapeIndex of shapeData gives the position: element 0 is x, element 1 is y, so each
      // row needs at least two entries.
      Resources.getCachedEntry(2, Game.display.player.baseHeight).drawFrame(g, this.shapeData[this.shapeIndex][0], this.shapeData[this.shapeIndex][1], 0, 1);
   }
}
