/*
 * Menu entry that draws an icon sprite with a caption beside it, while the label and action are
 * passed on to BaseItem.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class MenuIconLabel extends BaseItem {

   private final int iconId;
   private final String caption;


   public MenuIconLabel(GameState3 owner, String label, Action action, int iconId, String caption) {
      super(label, action);
      this.iconId = iconId;
      this.caption = caption;
   }

   public final void paint(Graphics g, int x, int y) {
      SpriteCache.drawSprite(g, (short)this.iconId, x, y);
      // The caption uses the fourth digit font and starts 8 pixels right of and 1 pixel below the
      // icon's position; for example, an icon at (20, 30) puts the caption at (28, 31).
      BitmapFont.digitFonts[3].drawString(g, this.caption, x + 8, y + 1, 1);
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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
