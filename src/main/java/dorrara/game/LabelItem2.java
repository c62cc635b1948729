/*
 * Scene element for a menu row that draws the icon of entity index from MapCanvas.entities and,
 * beside it, the count GameState3 reports for that index in a digit font.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class LabelItem2 extends SceneElement {
   private GameState3 owner;
   private final int index;

   public LabelItem2(GameState3 owner, String text, MenuAction action, int index) {
      super(text, action);
      this.owner = owner;
      this.index = index;
   }

   /**
    * The icon goes at x, y with anchor 3 and the count text 8 pixels right and 1 down, so a count
    * of 12 draws "12" at (x + 8, y + 1).
    */
   public final void draw(Graphics graphics, int x, int y) {
      GameResources.drawIcon(graphics, MapCanvas.entities[this.index].icon, x, y, 3);
      BitmapFont.digitFonts[3].drawString(graphics, new StringBuffer(String.valueOf(GameState3.getCount(this.index))).toString(), x + 8, y + 1, 1);
   }

   /**
    * Maps 1 through 5 to themselves and other values to 0.
    */
   private static int flagValueFor(int index) {
      switch (index) {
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
