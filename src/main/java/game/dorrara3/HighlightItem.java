/*
 * Menu element that paints an item entry and, when that entry's bonus flag is set, first fills a
 * 16-pixel square behind it.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class HighlightItem extends UiElement {
   private final ItemEntry body;

   public HighlightItem(String label, Action action, ItemEntry body) {
      super(label, action);
      this.body = body;
   }

   public final void paint(Graphics graphics, int x, int y) {
      if (this.body.hasBonus) {
         graphics.setColor(7706352);
         // The square is centered on (x, y), 8 pixels each way, and drawn before the item so the
         // item stays on top.
         graphics.fillRect(x - 8, y - 8, 16, 16);
      }

      this.body.drawItem(graphics, x, y);
   }

   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 37 - 35;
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
