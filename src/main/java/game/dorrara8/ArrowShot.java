/*
 * An arrow effect that starts 50 pixels right of and 150 pixels above its aim point and flies
 * toward it while speeding up. On arrival it stays put and plays a short fade animation. While
 * flying it is updated from the back effect list. On landing it moves itself to the front list,
 * and it leaves the front list once its fade timer reaches 12.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class ArrowShot extends AnimatedSprite7 {
   private int angle;
   private int targetX;
   private int targetY;
   private byte fadeTimer;
   private byte speed;
   private boolean landed;
   private ParticleSpawner owner;

   public ArrowShot(ParticleSpawner owner, int targetX, int targetY) {
      this.owner = owner;
      this.angle = 0;
      this.fadeTimer = (byte)0;
      this.speed = (byte)10;
      // The aim point is 10 pixels above the passed target, and the start position is offset from
      // that adjusted point.
      targetY -= 10;
      this.targetX = targetX;
      this.targetY = targetY;
      this.x = targetX + 50;
      this.y = this.targetY - 150;
      this.speed = (byte)(5 + GameAssets.nextRandom(10));
      // The vertical argument is negated so the angle is taken with y pointing up. update negates
      // the sine again to get back to screen y.
      this.angle = MathUtils.atan2(targetX - this.x, -(this.targetY - this.y));
   }

   public final void update() {
      if (!this.landed) {
         // cos and sin return values scaled by 1024, which the shift by 10 removes. Speed then
         // grows by 2 each frame, so every step is longer than the last.
         int dx = this.speed * MathUtils.cos(this.angle) >> 10;
         int dy = -(this.speed * MathUtils.sin(this.angle)) >> 10;
         this.speed = (byte)(this.speed + 2);
         this.x += dx;
         this.y += dy;
         // Only y is snapped to the aim point once within 20 pixels; x keeps its last step.
         if (MathUtils.approxDistance(this.x, this.y, this.targetX, this.targetY) <= 20
            )
          {
            this.y = this.targetY;
            // The timer starts at 4, so the landed frames use rows 1 to 3 (4/3 up to 11/3). Flight
            // uses row 0, because the timer is 0 until landing.
            this.fadeTimer = (byte)4;
            this.landed = true;
            EffectList.frontEffects.addElement(this);
            EffectList.backEffects.removeElement(this);
         }
      } else {
         this.fadeTimer = (byte)(this.fadeTimer + 1);
         if (this.fadeTimer >= 12) {
            EffectList.frontEffects.removeElement(this);
         }
      }
   }

   public final void draw(Graphics graphics) {
      // Each frame is a 13x15 cell stacked vertically in the owner's icon. Anchor 3 is
      // HCENTER|VCENTER, so the arrow is centred on x,y.
      graphics.drawRegion(
         this.owner.icon, 0, 15 * (this.fadeTimer / 3), 13, 15, 0, this.x, this.y, 3
      );
   }

   private static int decoyValue(int i) {
      switch(i) {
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
