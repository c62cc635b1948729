/*
 * A sprite that flies toward a target sprite at a fixed speed each update. When it gets close, it
 * adds a background effect at the target and removes itself from the background effect list.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class HomingSprite extends AnimatedSprite5 {
   private Sprite target10;
   private int angle;
   private int frame;

   public HomingSprite(Sprite target, int x, int y) {
      this.target10 = target;
      this.posX = x;
      this.posY = y;
   }

   public final void update() {
      // The y difference is negated so the angle is measured with y growing upward, and the angle
      // is recomputed each tick so the sprite follows a moving target.
      this.angle = TrigMath.angleOf(this.target10.idX - this.posX, -(this.target10.idY - this.posY));
      int dx = TrigMath.cosine(TrigMath.normalizeAngle(this.angle)) * 10 >> 10;
      // Trig values act as fixed point scaled by 1024, so times 10 then >> 10 gives a step of
      // about 10 units; negating turns the upward angle back into downward-growing screen y.
      int dy = -(TrigMath.sine(TrigMath.normalizeAngle(this.angle)) * 10) >> 10;
      this.posX += dx;
      this.posY += dy;
      // Within 20 units the hit is taken: the effect is placed 10 above the target and the sprite
      // stops updating by leaving the list.
      if (TrigMath.distance(this.posX, this.posY, this.target10.idX, this.target10.idY) <= 20) {
         EffectList.addBackground(this.target10.idX, this.target10.idY - 10, 30);
         EffectList.background.removeElement(this);
      }

   }

   public final void draw(Graphics graphics) {
      // frame % 3 cycles the source strip offset through 0, 14 and 28.
      GameResources.drawImagePart(graphics, 19, 0, this.frame % 3 * 14, 25, 14, this.posX, this.posY, 3);
      ++this.frame;
   }
}
