/*
 * Draws one item slot as its icon sprite with a count to its right. The item's secondary resource
 * entry supplies both the icon index and the amount shown.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ItemCountSlot extends Element {
   private final ItemInfo item;

   public ItemCountSlot(GameContext context, String label, Action action, ItemInfo item) {
      super(label, action);
      this.item = item;
   }

   public final void paint(Graphics graphics, int x, int y) {
      // The sprite id is the entry's icon index plus 5500. For example, icon index 3 draws sprite
      // 5503.
      SpriteManager.drawSprite(graphics, (short)(Resources.findSecondaryEntry(this.item.itemId).iconIndex + 5500), x, y);
      // 227 ^ 226 is 1. Item ids above 1 show the entry's amount, and ids 1 or lower show a fixed
      // 1. The text sits 8 pixels right and 1 pixel down from the icon.
      BitmapFont.extraFonts[3].drawString(graphics, (new StringBuffer(String.valueOf(this.item.itemId > (227 ^ 226)?(int)Resources.findSecondaryEntry(this.item.itemId).amount:1)))
         .toString(), x + 8, y + 1, 1);
   }

   /**
    * Maps 1 through 5 to themselves and every other input to 0. For example, 7 and -1 both give 0.
    */
   private static int normalizeIndex(int value) {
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
