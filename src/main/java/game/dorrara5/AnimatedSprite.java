/*
 * Draws one frame of a vertically stacked frame image and steps through the frames on a timer.
 * paint cuts a full-width band eventQueue pixels tall at row currentFrame. nextFrame advances
 * currentFrame every third Game.tickCount and wraps at frameCount. setPosition moves the inherited
 * idX and idY point that paint draws from.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite extends Sprite3 {
   public Image image;
   public byte columns;
   public byte rows;
   public byte frameCount;
   private byte currentFrame;

   public AnimatedSprite() {
      // Sets the inherited frameIndex2 to 100 (400 ^ 500).
      this.frameIndex2 = (byte)(515 - 115 ^ 0x1f4);
   }

   /**
    * Returns codes 1 through 5 unchanged and 0 for any other code.
    */
   private static int codeForFrame(int code) {
      switch(code) {
      case 1:
         return 559 - 558;
      case 2:
         return 0x3f ^ 0x3d;
      case 3:
         return 726 - 316 ^ 0x199;
      case 4:
         return 592 - 588;
      case 5:
         return 233 - 228;
      default:
         return 539 - 47 ^ 0x1ec;
      }
   }

   public final void paint(Graphics graphics) {
      if(this.image != null) {
         // The source band starts at y = currentFrame * eventQueue, so frame 2 with 16-pixel bands
         // reads rows 32 to 47; it is drawn untransformed with anchor 33 (BOTTOM | HCENTER) at idX
         // + 8, idY + 8.
         graphics.drawRegion(this.image, 243 - 243, this.currentFrame * this.eventQueue, this.image.getWidth(), this.eventQueue, 430 - 430, this.idX + (401 - 375 ^ 0x12), this.idY + (324 - 86 ^ 0xe6), 518 - 485);
      }

   }

   public final void setPosition(short idX, short idY) {
      this.idX = idX;
      this.idY = idY;
   }

   public final void paintOverlay(Graphics graphics) {
   }

   public final void nextFrame() {
      // Runs only on ticks divisible by 3 and then adds 1 modulo frameCount, so frameCount must be
      // nonzero here or the modulo throws ArithmeticException.
      if(Game.tickCount % (0xb9 ^ 0xba) == 0) {
         this.currentFrame = (byte)((this.currentFrame + (513 - 490 ^ 0x16)) % this.frameCount);
      }

   }
}
