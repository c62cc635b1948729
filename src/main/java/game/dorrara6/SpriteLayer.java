/*
 * Widget that paints a fixed icon and then one frame from a cached session tied to the current
 * menu, using the tile row picked by index.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class SpriteLayer extends BaseWidget {

   private final short[][] tiles;
   private final int index;


   public SpriteLayer(MainMenuScreen menu, short[][] tiles, int index) {
      this.tiles = tiles;
      this.index = index;
   }

   public final void paint(Graphics graphics) {
      SpriteCache.drawIcon(graphics, (short)800, 98, 95);
      // The session has type 2 and is keyed by the current menu's sessionKey. Columns 0 and 1 of
      // the chosen row give the frame arguments; e.g. with index 2 and tiles[2] = {4, 1}, the call
      // is drawFrame(graphics, 4, 1, 0, 1).
      Resources.getCachedSession(2, Game.display.currentMenu.sessionKey).drawFrame(graphics, (int)this.tiles[this.index][0], (int)this.tiles[this.index][1], 0, 1);
   }

   private static int switchCode(int value) {
      switch (value) {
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
