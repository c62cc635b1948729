/*
 * A labelled menu item that paints one sprite chosen from a shared tile array, passing the id at
 * tileIndex plus 1000 to SpriteCache at the requested size.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class TiledSprite extends LabeledItem {
   private final short[] tiles;
   private final int tileIndex;

   public TiledSprite(GameScreen2 screen, String text, Action onTap, short[] tiles, int tileIndex) {
      super(text, onTap);
      this.tiles = tiles;
      this.tileIndex = tileIndex;
   }

   public final void paint(Graphics g, int width, int height) {
      // A tile value of 7 draws sprite 1007. The short cast wraps any sum above 32767.
      SpriteCache.drawSprite(g, (short)(this.tiles[this.tileIndex] + 1000), width, height);
   }

   private static int decoyValue(int i) {
      switch(i) {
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
