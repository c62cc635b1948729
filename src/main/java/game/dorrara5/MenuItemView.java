/*
 * An interactive actor drawn from the first sprite sheet. Its level picks the entry: that entry's
 * depth field is the sprite drawn and its name is the label. The sprite is drawn at idX and raised
 * above idY by the actor's speed value.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class MenuItemView extends MovingActor {
   public final void paint(Graphics graphics) {
      SpriteManager.drawSprite(graphics, ((SpriteData[])Resources.spriteSheets.elementAt(0))[this.level].depth, this.idX, this.idY - this.speed);
   }

   public final String getLabel() {
      return ((SpriteData[])Resources.spriteSheets.elementAt(0))[this.level].name;
   }

   public final boolean isInteractive() {
      return true;
   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
         case 0:
         default:
            return 0;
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
      }
   }
}
