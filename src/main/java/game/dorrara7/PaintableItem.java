/*
 * A list element that paints itself by calling the given item's draw at the requested position,
 * while the label and command go to Element; the context argument is not kept.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class PaintableItem extends Element {
   private final ItemInfo5 drawable;

   public PaintableItem(GameContext context, String label, Command2 command, ItemInfo5 drawable) {
      super(label, command);
      this.drawable = drawable;
   }

   public final void paint(Graphics g, int x, int y) {
      this.drawable.draw(g, x, y);
   }

   private static int pickValue(int value) {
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
