/*
 * Shows an item entry by looking up its catalog record in the first map layer, using the speed
 * field as the index, to draw its icon and report its name.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class ItemEntryView extends MovingEntity {
   public final void drawItem(Graphics graphics) {
      // The icon is drawn raised by velocity above idY.
      SpriteCache.drawSprite(graphics, ((ItemCatalog[])GameAssets.mapLayers.elementAt(0))[this.speed].iconId, this.idX, this.idY - this.velocity);
   }

   public final String run3() {
      return ((ItemCatalog[])GameAssets.mapLayers.elementAt(0))[this.speed].itemName;
   }

   public final boolean isAlive() {
      return true;
   }

   private static int mapCase(int value) {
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
