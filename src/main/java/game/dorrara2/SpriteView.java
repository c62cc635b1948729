/*
 * Runs as a list element that paints a small icon for an ItemInfo. The label and command go to
 * Element, and paint draws the item's iconIndex with GameAssets.drawSpriteSmall at the given
 * point.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class SpriteView extends Element {
   private final ItemInfo sprite;

   public SpriteView(GameContext context, String label, Command2 command, ItemInfo sprite) {
      super(label, command);
      this.sprite = sprite;
   }

   public final void paint(Graphics graphics, int x, int y) {
      GameAssets.drawSpriteSmall(graphics, this.sprite.iconIndex, x, y);
   }

   /**
    * Gives back 1 to 5 unchanged and 0 for anything else.
    */
   private static int indexOrZero(int value) {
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
