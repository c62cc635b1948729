/*
 * An element that paints an icon chosen by the held unit's rank: paint takes that sprite type's
 * iconBase, adds 5500, narrows it to short and draws it at the given point.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class ImageDrawable extends Element {
   private final Unit spriteInfo;

   public ImageDrawable(Board board, String label, Command2 command, Unit spriteInfo) {
      super(label, command);
      this.spriteInfo = spriteInfo;
   }

   public final void paint(Graphics g, int x, int y) {
      SpriteManager.drawSprite(g, (short)(GameCanvas.spriteTypes[this.spriteInfo.rank].iconBase + 5500), x, y);
   }

   private static int keyFor(int i) {
      switch (i) {
         case 1: return 1;
         case 2: return 2;
         case 3: return 3;
         case 4: return 4;
         case 5: return 5;
         default: return 0;
      }
   }
}
