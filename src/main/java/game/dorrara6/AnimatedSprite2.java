/*
 * Draws one frame of a vertically stacked strip image and advances through the frames on a timer.
 * draw() cuts out the current frame, and advanceFrame() moves the shared frameIndex forward every
 * third game tick, wrapping at frameTotal.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends Sprite2 {

   public Image image;
   public byte frameDelay;
   public byte frameCount;
   public byte frameTotal;
   private byte frameIndex;


   public AnimatedSprite2() {
      this.frameIndex2 = (byte)100;
   }

   public final void drawOverlay(Graphics graphics) {}

   public final void draw(Graphics graphics) {
      if(this.image != null) {
         // The source rectangle is the full image width and one frameHeight tall, starting at row
         // frameIndex; for example, frameIndex 2 with frameHeight 16 starts at y 32. Anchor 33 is
         // HCENTER|BOTTOM, so the frame's bottom centre sits at (idX+8, idY+8).
         graphics.drawRegion(this.image, 0, this.frameIndex * this.frameHeight, this.image.getWidth(), this.frameHeight, 0, this.idX + 8, this.idY + 8, 33);
      }

   }

   public final void setPosition(short idX, short idY) {
      this.idX = idX;
      this.idY = idY;
   }

   public final void advanceFrame() {
      if(Game.frameCounter % 3 == 0) {
         // This runs only when Game.frameCounter is a multiple of 3, and the modulo wraps the
         // index; with frameTotal 4, index 3 becomes 0. frameTotal must be above zero.
         this.frameIndex = (byte)((this.frameIndex + 1) % this.frameTotal);
      }

   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other value.
    */
   private static int pickValue(int value) {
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
}
