/*
 * List element that draws an item's icon, an animated bar and the item's count. paint looks up the
 * template's typeId in AssetCache and draws nothing when no entry exists. The unit's cooldown
 * field is also the animation counter, and each paint moves it forward.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotWidget extends UiElement {

   private final ItemTemplate template;
   private final UnitData unit;


   public ItemSlotWidget(GameState state, String label, Action action, ItemTemplate template, UnitData unit) {
      super(label, action);
      this.template = template;
      this.unit = unit;
   }

   public final void paint(Graphics graphics, int x, int y) {
      if(AssetCache.findEntry(this.template.typeId) != null) {
         AssetCache.drawIconB(graphics, AssetCache.findEntry(this.template.typeId).iconId, x, y);
         // A priority of -1 skips the bar; any other value indexes UnitData.levelTable to get one
         // of the bar's values.
         if(this.unit.priority != -1) {
            AssetCache.drawMenuBar(graphics, x - 9, y - 9, 17, 17, this.unit.cooldown, UnitData.levelTable[this.unit.priority], 16516369);
            // The counter goes up by 3 on each paint and resets once it passes 68, so the drawn
            // values run 0, 3, ... 66, and 69 becomes 0 before the next paint.
            this.unit.cooldown += 3;
            if(this.unit.cooldown > 68) {
               this.unit.cooldown = 0;
            }
         }

         BitmapFont.smallFonts[3].drawString(graphics, new StringBuffer(String.valueOf(this.template.count)).toString(), x + 8, y + 1, 1);
      }
   }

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
