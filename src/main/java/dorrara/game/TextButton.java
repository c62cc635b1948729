/*
 * Scene element that draws an icon sprite at the given point, then draws its text 8 pixels right
 * and 1 pixel down using font index 3 of BitmapFont.digitFonts; the label and action are passed to
 * SceneElement.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class TextButton extends SceneElement {

   public TextButton(GameState3 screen, String label, MenuAction action, int iconId, String text) {
      super(label, action);
      this.iconId = iconId;
      this.text = text;
   }

   public final void draw(Graphics g, int x, int y) {
      // The icon id is narrowed to short, so an id above 32767 wraps to a negative value.
      SpriteCache.drawSprite(g, (short)this.iconId, x, y);
      BitmapFont.digitFonts[3].drawString(g, this.text, x + 8, y + 1, 1);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else.
    */
   private static int mapCode(int value) {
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

   private final int iconId;
   private final String text;
}
