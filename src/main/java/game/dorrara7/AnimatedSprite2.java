/*
 * Draws one frame of a vertical strip image and steps through the frames over time. tick advances
 * currentFrame, and paint reads currentFrame to choose which source rows to cut.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite2 extends Unit {
   public Image image;
   public byte frameWidth;
   public byte frameHeight;
   public byte frameCount;
   private byte currentFrame;

   public AnimatedSprite2() {
      this.frameIndex2 = (byte)(515 - 115 ^ 0x1f4);
   }

   /**
    * Cuts a full-width band eventQueue pixels tall, starting at row currentFrame*eventQueue. For
    * example, frame 2 with eventQueue 16 reads rows 32–47. The band is anchored bottom-centre
    * (BOTTOM|HCENTER = 33) at idX+8, idY+8.
    */
   public final void paint(Graphics g2) {
      if (this.image != null) {
         g2.drawRegion(
            this.image,
            243 - 243,
            this.currentFrame * eventQueue,
            this.image.getWidth(),
            eventQueue,
            430 - 430,
            this.idX + (401 - 375 ^ 0x12),
            this.idY + (324 - 86 ^ 0xe6),
            518 - 485
         );
      }
   }

   public final void setPosition(short x, short y) {
      this.idX = x;
      this.idY = y;
   }

   public final void paintOverlay(Graphics g) {
   }

   /**
    * Advances one frame every third GameState.tick and wraps with modulo, so frameCount must be
    * nonzero or this throws ArithmeticException.
    */
   public final void tick() {
      if (GameState.tick % (0xb9 ^ 0xba) == 0) {
         this.currentFrame = (byte)((this.currentFrame + (513 - 490 ^ 22)) % this.frameCount);
      }
   }

   /**
    * Returns its argument for 1 to 5 and 0 for any other input.
    */
   private static int resolveFrameFlag(int i) {
      switch (i) {
         case 1:
            return 559 - 558;
         case 2:
            return 0x3f ^ 61;
         case 3:
            return 726 - 316 ^ 409;
         case 4:
            return 592 - 588;
         case 5:
            return 233 - 228;
         default:
            return 539 - 47 ^ 492;
      }
   }
}
