/*
 * Scene element that draws a character. The label and action go to SceneElement, and draw renders
 * the frame chosen by the kept CharacterData's rank at the given position through
 * GameResources.drawFrame.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class SpriteView extends SceneElement {
   private final CharacterData sprite;


   public SpriteView(GameState3 state, String label, MenuAction action, CharacterData sprite) {
      super(label, action);
      this.sprite = sprite;
   }

   public final void draw(Graphics graphics, int x, int y) {
      GameResources.drawFrame(graphics, this.sprite.rank, x, y);
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 751 - 347 ^ 0x195;
      case 2:
         return 141 - 89 ^ 0x36;
      case 3:
         return 559 - 354 ^ 0xce;
      case 4:
         return 791 - 288 ^ 0x1f3;
      case 5:
         return 631 - 228 ^ 0x196;
      default:
         return 311 - 311;
      }
   }


}
