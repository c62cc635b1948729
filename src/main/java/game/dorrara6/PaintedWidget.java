/*
 * A BaseItem whose paint hands drawing entirely to the Paintable given at construction, at the
 * requested coordinates; the text and action go to BaseItem, and the screen argument is not
 * stored.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class PaintedWidget extends BaseItem {
   private final Paintable content;

   public final void paint(Graphics graphics, int x, int y) {
      this.content.paint(graphics, x, y);
   }

   private static int indexOrZero(int i) {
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

   public PaintedWidget(ItemScreen screen, String text, Action action, Paintable content) {
      super(text, action);
      this.content = content;
   }
}
