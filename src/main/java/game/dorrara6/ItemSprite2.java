/*
 * Menu item whose label and action go to BaseItem and whose paint draws the icon of the sprite
 * that owns the given item.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite2 extends BaseItem {

   private final Item imageRef;

   public ItemSprite2(GameState3 state, String label, Action action, Item imageRef) {
      super(label, action);
      this.imageRef = imageRef;
   }

   public final void paint(Graphics graphics, int x, int y) {
      // The owner's iconIndex is offset by 5500 and cast to short; e.g. iconIndex 12 draws
      // SpriteCache sprite 5512 at (x, y).
      SpriteCache.drawSprite(graphics, (short)(Mobile.sprites[this.imageRef.owner].iconIndex + 5500), x, y);
   }

   private static int pickFlag(int value) {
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
