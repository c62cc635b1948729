/*
 * Scene element that draws an icon for an inventory unit. draw looks up the entity at the unit's
 * equipSlot in MapCanvas.entities and renders a sprite whose id comes from that entity.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class IconLabel extends SceneElement {

   private final InventoryItem unit;

   public IconLabel(Board bo, String label, Action ac, InventoryItem unit) {
      super(label, ac);
      this.unit = unit;
   }

   public final void draw(Graphics g, int x, int y) {
      // The sprite id is engine + 5500 narrowed to short; for example, engine 12 draws sprite
      // 5512.
      SpriteCache.drawSprite(g, (short)(MapCanvas.entities[this.unit.equipSlot].engine + 5500), x, y);
   }

   // Returns code for 1..5, otherwise 0.
   private static int offset(int code) {
      switch(code) {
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
