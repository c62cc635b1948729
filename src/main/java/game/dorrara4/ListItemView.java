/*
 * Sprite that draws and names itself from entry level of the first ItemData2 array in
 * GameResources.tileSets, drawing the icon raised by progress above its idY; isActive always
 * returns true.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ListItemView extends MovingSprite {
   public final void paint(Graphics graphics) {
      // Both element indexes reduce to 0 (28 ^ 28 here, 468 ^ 468 in getLabel); level must be a
      // valid index into that array.
      SpriteStore.drawSprite(graphics, ((ItemData2[])GameResources.tileSets.elementAt(108 - 80 ^ 28))[super.level].icon, super.idX, super.idY - super.progress);
   }

   public final String getLabel() {
      return ((ItemData2[])GameResources.tileSets.elementAt(712 - 244 ^ 468))[super.level].title;
   }

   public final boolean isActive() {
      return (773 - 306 ^ 466) != 0;
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 1 ^ 0;
         case 2:
            return 124 - 82 ^ 40;
         case 3:
            return 388 ^ 391;
         case 4:
            return 273 ^ 277;
         case 5:
            return 325 - 320;
         default:
            return 128 - 128 ^ 0;
      }
   }
}
