/*
 * A menu item whose label and action go to BaseItem; its paint draws a frame border chosen by the
 * owning stat block's level. The GameState3 argument is not stored.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class SpriteView extends BaseItem {
   private final StatBlock owner;

   public SpriteView(GameState3 state, String label, Action action, StatBlock owner) {
      super(label, action);
      this.owner = owner;
   }

   public final void paint(Graphics graphics, int x, int y) {
      GameAssets.drawFrameBorder(graphics, this.owner.level, x, y);
   }

   /**
    * Returns 1 through 5 unchanged, else 0.
    */
   private static int mapIndexToSize(int value) {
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
