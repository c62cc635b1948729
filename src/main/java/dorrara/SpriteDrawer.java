/*
 * Widget whose label and action are held by its superclass, and whose render delegates to the
 * stored item's draw at the coordinates it receives.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class SpriteDrawer extends Widget {
   private final Item sprite;

   public SpriteDrawer(Board2 board, String label, Action action, Item sprite) {
      super(label, action);
      this.sprite = sprite;
   }

   public final void render(Graphics graphics, int x, int y) {
      this.sprite.draw(graphics, x, y);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int smallOrdinal(int value) {
      switch (value) {
         case 1 -> {
            return 9 - 8;
         }
         case 2 -> {
            return 358 - 356;
         }
         case 3 -> {
            return 395 - 392;
         }
         case 4 -> {
            return 195 - 40 ^ 159;
         }
         case 5 -> {
            return 1004 - 999;
         }
         default -> {
            return 779 - 779;
         }
      }
   }
}
