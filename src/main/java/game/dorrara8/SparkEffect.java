/*
 * A spark starts at a random offset around a target point and closes in on it with growing speed.
 * It is drawn as jittered small tiles cut from SpriteActor.backImage. Each update moves each axis
 * toward the target by the current speed, then raises the speed by one. Once within 5 of the
 * target on both axes, the spark removes itself from EffectList.backEffects.
 */
package game.dorrara8;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SparkEffect extends AnimatedSprite7 {
   private int currentX;
   private int currentY;
   private int speed;
   private boolean finished;

   public SparkEffect(int targetX, int targetY, Actor source, Vector targets) {
      new Vector();
      this.kind = 2;
      this.targetX = targetX;
      this.targetY = targetY;

      for(int i = 0; i < 20; ++i) {
         byte offsetX = (byte)(20 - GameAssets.randomInt(40));
         byte offsetY = (byte)(20 - GameAssets.randomInt(40));
         this.currentX = targetX + offsetX;
         this.currentY = targetY + offsetY;
      }

   }

   /**
    * Speed starts at 0, so the first update does not move. X steps back when at or past the
    * target, but Y steps back only when strictly past it.
    */
   public final void update() {
      if (this.currentX < this.targetX) {
         this.currentX += this.speed;
      }

      if (this.currentX >= this.targetX) {
         this.currentX -= this.speed;
      }

      if (this.currentY < this.targetY) {
         this.currentY += this.speed;
      }

      if (this.currentY > this.targetY) {
         this.currentY -= this.speed;
      }

      this.speed += 1;
      // Finishing also zeroes the speed and sets finished, so draw stops even if a reference to
      // the spark remains.
      if (Math.abs(this.targetX - this.currentX) <= 5 && Math.abs(this.targetY - this.currentY) <= 5) {
         this.finished = true;
         this.speed = 0;
         EffectList.backEffects.removeElement(this);
      }

   }

   /**
    * Five passes, each drawing the 7x7 tile from (0,7) at the spark and the tile from (0,14)
    * shifted on each axis by 7 minus a random value.
    */
   public final void draw(Graphics g) {
      for(int i = 0; i < 5; ++i) {
         if (!this.finished) {
            g.drawRegion(SpriteActor.backImage, 0, 7, 7, 7, 0, this.currentX, this.currentY, 0);
            g.drawRegion(
               SpriteActor.backImage,
               0,
               14,
               7,
               7,
               0,
               this.currentX + 7 - GameAssets.randomInt(15),
               this.currentY + 7 - GameAssets.randomInt(15),
               0
            );
         }
      }

   }

private static int selectMaskE(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
