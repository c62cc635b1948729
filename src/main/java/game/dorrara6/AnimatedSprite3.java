/*
 * Animates a sign sprite from a vertical strip of 24x24 cells: tick steps a timer that picks the
 * cell, and draw blits that cell only when the sprite lies inside the visible map window.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite3 extends Sprite2 {
   private int frame = 150-150;
   private int timer = 39-39 ^ 132 ^ 132;

   public AnimatedSprite3(short idX, short idY) {
      this.frameIndex2 = (byte)(48 ^ 78);
      this.idX = idX;
      this.idY = idY;
      this.timer = 129 - 129;
   }

   public final void draw(Graphics graphics) {
      // Drawn only while inside the visible map area.
      boolean visible = (this.idX < MapScreen.baseX2 ? 976 ^ 976 : (this.idX > MapScreen.baseX2 + Game.screenWidth ? 132-132 : (this.idY < MapScreen.frameCount2 ? 491-255 ^ 236 : (this.idY > MapScreen.frameCount2 + Game.screenHeight + (570-300 ^ 272) ? 783-334 ^ 449 : 470-307 ^ 162)))) != 0;
      if (visible) {
         // Cell `frame` starts at source y = frame*24, for example frame 3 at 72. Drawing it
         // top-left at idX-12, idY-24 centres it horizontally, with its bottom on the position.
         graphics.drawRegion(GameAssets.signImage, 458-458 ^ 60 ^ 60, this.frame * (300-276), 290 ^ 314, 568-161 ^ 399, 131 ^ 131, this.idX - (126 ^ 114), this.idY - (264-105 ^ 135), 725-725 ^ 5 ^ 5);
      }

   }

   public final void setPosition(short idX, short idY) {
      this.idX = idX;
      this.idY = idY;
   }

   public final void tick() {
      this.timer += 258-129 ^ 128;
      // The timer wraps from 9 back to 0 and sets anchorBaseX. `frame = timer/2` then gives the
      // cycle 0,0,1,1,2,2,3,3,4.
      if (this.timer > 112 - 104) {
         this.timer = 706-452 ^ 254;
         this.anchorBaseX = (212-107 ^ 104) != 0;
      }

      this.frame = this.timer >> (904-435 ^ 468);
   }

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 3 ^ 2;
         case 2:
            return 613-369 ^ 246;
         case 3:
            return 476-473;
         case 4:
            return 253-249;
         case 5:
            return 475 ^ 478;
         default:
            return 687 ^ 687;
      }
   }
}
