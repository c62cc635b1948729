/*
 * A world-positioned actor that loops a short animation drawn from 24-pixel-square frames stacked
 * down GameAssets.splashImage. tick advances a timer that picks the frame, and setPosition moves
 * the actor. draw skips the actor when its point lies outside the camera view; otherwise it draws
 * the current frame centred on x with its bottom edge on y.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite3 extends Actor2 {
   private int frame = 150 - 150;
   private int timer;

   /**
    * Returns code unchanged when it is 1 to 5 and 0 for any other value.
    */
   private static int mapFrame(int code) {
      switch (code) {
         case 1:
            return 552 - 551;
         case 2:
            return 613 - 369 ^ 246;
         case 3:
            return 476 - 473;
         case 4:
            return 253 - 249;
         case 5:
            return 475 ^ 478;
         default:
            return 529 - 529;
      }
   }

   public AnimatedSprite3(short idX, short idY) {
      this.frameIndex2 = (byte)(48 ^ 78);
      this.idX = idX;
      this.idY = idY;
      this.timer = 171 - 171;
   }

   public final void draw(Graphics g) {
      // skip drawing when outside the visible camera area
      if ((
         this.idX < GameScreen2.cameraX2
            ? 976 ^ 976
            : (
               this.idX > GameScreen2.cameraX2 + GameCanvas.screenWidth
                  ? 132 - 132
                  : (
                     this.idY < GameScreen2.cameraY3
                        ? 491 - 255 ^ 236
                        : (this.idY > GameScreen2.cameraY3 + GameCanvas.screenHeight + (570 - 300 ^ 272) ? 783 - 334 ^ 449 : 470 - 307 ^ 162)
                  )
            )
      ) == 0) {
         // Only the bottom test has a margin: it allows 30 extra pixels below the screen edge, so
         // an actor whose point has just passed the bottom is still drawn, while the other three
         // sides cull it at once.
         return;
      }
      g.drawRegion(
         GameAssets.splashImage,
         972 - 972,
         this.frame * (300 - 276),
         290 ^ 314,
         568 - 161 ^ 399,
         45 ^ 45,
         this.idX - (126 ^ 114),
         this.idY - (264 - 105 ^ 135),
         820 - 820
      );
   }

   public final void setPosition(short idX, short idY) {
      this.idX = idX;
      this.idY = idY;
   }

   public final void tick() {
      this.timer += 258 - 129 ^ 128;
      // The timer counts 1 to 8 and wraps to 0 when it reaches 9; each wrap also sets the
      // inherited anchorBaseX flag.
      if (this.timer > 641 - 633) {
         this.timer = 706 - 452 ^ 254;
         this.anchorBaseX = (212 - 107 ^ 104) != 0;
      }

      // Halving the timer holds each frame for two ticks and gives frames 0 to 4; for example,
      // timer 7 shows frame 3, whose source rows start at 72.
      this.frame = this.timer >> (904 - 435 ^ 468);
   }
}
