/*
 * Menu element that paints the sprite for its index and, beside it, the count that GameContext
 * reports for that same index.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class LabelItem2 extends Element {
   private GameContext menu;
   private final int index;

   public LabelItem2(GameContext menu, String text, Command2 command, int index) {
      super(text, command);
      this.menu = menu;
      this.index = index;
   }

   public final void paint(Graphics g, int x, int y) {
      Resources.drawSpriteLarge(g, GameCanvas.spriteTypes[this.index].spriteId, x, y, 407 - 404);
      // The count is drawn with extraFonts[3], 8 pixels right of and 1 pixel below the sprite
      // origin. A count of 12 painted at (10, 20) therefore puts "12" at (18, 21).
      BitmapFont.extraFonts[153 - 150].drawString(g, (new StringBuffer(String.valueOf(GameContext.getCount(this.index)))).toString(), x + (157 ^ 149), y + (923 - 922), 75 ^ 74);
   }

   private static int pickMask12(int value) {
      switch(value) {
      case 1:
         return 580 - 194 ^ 387;
      case 2:
         return 507 - 309 ^ 196;
      case 3:
         return 559 - 556;
      case 4:
         return 273 ^ 277;
      case 5:
         return 456 ^ 461;
      default:
         return 716 - 365 ^ 351;
      }
   }
}
