package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class TileShape extends Entity {
   private final short[][] shapeData;
   private final int shapeIndex;

   public TileShape(ItemListScreen screen, short[][] shapeData, int shapeIndex) {
      this.shapeData = shapeData;
      this.shapeIndex = shapeIndex;
   }

   public final void draw(Graphics g) {
      SpriteCache.drawDefault(g, (short)800, 98, 95);
      Resources.getCachedPanel(2, GameState.display.player.priority).paint(g, this.shapeData[this.shapeIndex][0], this.shapeData[this.shapeIndex][1], 0, 1);
   }
}
