/*
 * UI element that paints a unit's icon. The name and action are handed to UiElement, and paint
 * draws the UnitData's imageId with Resources.drawIconB at the given point. The GameState argument
 * is not kept.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class UnitLabel extends UiElement {
   private final UnitData model;

   public UnitLabel(GameState game, String name, Action action, UnitData data) {
      super(name, action);
      this.model = data;
   }

   public final void paint(final Graphics g, int x, int y) {
      Resources.drawIconB(g, this.model.imageId, x, y);
   }

   private static int lookupValue(int key) {
      switch(key) {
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
