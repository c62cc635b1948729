/*
 * Draws a cell with an icon and a count, both from the GameAssets entry looked up by the model's
 * gold value; the label and action are passed to UiElement.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class ItemCell extends UiElement {
   private final PlayerStats model;

   public ItemCell(GameState3 state, String label, Task action, PlayerStats model) {
      super(label, action);
      this.model = model;
   }

   public final void paint(Graphics graphics, int x, int y) {
      // The icon id is the entry's iconBase plus a fixed offset. The count is drawn in extra font
      // 3 at x + 8, y + 1, and shows the entry's amount only when gold is above 1, so gold 0 or 1
      // both display "1".
      SpriteCache.drawSprite(graphics, (short)(GameAssets.lookup(this.model.gold).iconBase + (5818 - 439 ^ 0x7f)), x, y);
      BitmapFont.extraFonts[930 - 927].drawText(graphics, (new StringBuffer(String.valueOf(this.model.gold > (0x102 ^ 0x103) ? (int)GameAssets.lookup(this.model.gold).amount : 0x3d ^ 0x3c))).toString(), x + (0x303 ^ 0x30b), y + (725 - 228 ^ 0x1f0), 583 - 582);
   }

   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 601 - 342 ^ 0x102;
      case 2:
         return 770 - 768;
      case 3:
         return 0x37e ^ 0x37d;
      case 4:
         return 0xe6 ^ 0xe2;
      case 5:
         return 0x326 ^ 0x323;
      default:
         return 468 - 250 ^ 0xda;
      }
   }
}
