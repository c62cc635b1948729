/*
 * Runs in two phases. While not started, each update moves 10 units toward the target's current
 * idX/idY and leaves a front effect, whose id depends on bright. Once it is within 10 units, it
 * switches to bursts. Every second frame it scatters five front effects around the target, and it
 * removes itself from the front list after the fourth burst. draw is empty because all visible
 * output comes from the effects it spawns.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class TrackingSpark extends AnimatedSprite3 {
   private Sprite target35;
   private boolean started;
   private boolean bright;
   private int blinkCount;

   public TrackingSpark(Sprite target, int x, int y, boolean bright) {
      // 388 ^ 388 is 0, so started begins false and the spark starts by approaching.
      this.started = (684 - 296 ^ 388) != 0;
      this.blinkCount = 174 ^ 174;
      this.posX = x;
      this.posY = y;
      this.target35 = target;
      this.bright = bright;
   }

   public final void update() {
      if (!this.started) {
         // The target's position is read on every update, so a moving target is followed.
         int angle = GeometryUtil.atan2Deg(this.target35.idX - this.posX, -(this.target35.idY - this.posY));
         int dx = (115 - 96 ^ 25) * GeometryUtil.cos(angle) >> 888 - 878;
         int dy = -((438 - 171 ^ 0x101) * GeometryUtil.sin(angle)) >> (0x228 ^ 0x222);
         this.posX += dx;
         this.posY += dy;
         EffectList.addFrontEffect(this.posX, this.posY, this.bright ? 543 - 199 ^ 0x17b : 193 ^ 197);
         // 0x31e ^ 0x314 is 10, equal to the step size. It therefore cannot step past the target
         // without switching.
         if (GeometryUtil.distance(this.posX, this.posY, this.target35.idX, this.target35.idY) <= (0x31e ^ 0x314)) {
            this.started = 897 - 896 != 0;
         }
      } else {
         if (GameState.frameCount % (954 - 952) == 0) {
            for(int i = 749 - 332 ^ 417; i < 668 - 663; ++i) {
               // 309 ^ 285 is 40, so offsetX is 20 − randomBelow(40). On the next line, offsetY is
               // 10 − randomBelow(20), because 480 ^ 490 is 10 and 144 ^ 132 is 20.
               byte offsetX = (byte)(701 - 681 - GameAssets.randomBelow(571 - 262 ^ 285));
               byte offsetY = (byte)((499 - 19 ^ 490) - GameAssets.randomBelow(255 - 111 ^ 132));
               EffectList.addFrontEffect(this.target35.idX + offsetX, this.target35.idY + offsetY, 0x32b ^ 0x308);
            }

            ++this.blinkCount;
            // blinkCount goes 1, 2, 3, 4. The test first passes at 4, so there are four bursts
            // spread over eight frames.
            if (this.blinkCount > 513 - 510) {
               EffectList.frontEffects.removeElement(this);
            }
         }

      }
   }

   public final void draw(Graphics g) {
   }

   private static int lookupIndex(int code) {
      switch(code) {
         case 1:
            return 1;
         case 2:
            return 371 - 369;
         case 3:
            return 0x342 ^ 0x341;
         case 4:
            return 0x295 ^ 0x291;
         case 5:
            return 743 - 738;
         default:
            return 330 - 330;
      }
   }
}
