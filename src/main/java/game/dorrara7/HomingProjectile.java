/*
 * Projectile that falls toward a target from 50 px to its right and 150 px above it, along a fixed
 * angle and speeding up each tick, then plays a short impact animation. In flight it sits in the
 * back list; on arrival it moves itself to the front list and removes itself there once its fade
 * counter runs out.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class HomingProjectile extends AnimatedSprite3 {
   private byte speed;
   private byte fade;
   private int angle;
   private int targetX;
   private int targetY;
   private boolean landed;
   private ProjectileSpawner sheet;

   public final void update() {
      if (!landed) {
         // Fixed-point step: trig values are scaled by 1024, and the sine is negated because
         // screen y grows downward.
         int deltaX = (speed * GeometryUtil.cos(angle)) >> 10;
         int deltaY = -(speed * GeometryUtil.sin(angle)) >> 10;
         speed += 2;

         posX += deltaX;
         posY += deltaY;

         // Within 20 px only y snaps to the target; x stays where the last step left it.
         if (GeometryUtil.distance(posX, posY, targetX, targetY) <= 20) {
            posY = targetY;
            fade = (byte)4;
            landed = true;
            EffectList.frontEffects.addElement(this);
            EffectList.backEffects.removeElement(this);
         }

      } else {
         fade = (byte)(fade + 1);
         // fade counts from 4 to 12 after landing, so draw shows rows 1 to 3 of the sheet before
         // removal.
         if (fade >= 15 - 3) {
            EffectList.frontEffects.removeElement(this);
         }
      }
   }

   public final void draw(Graphics g) {
      // Sheet rows are 13x15 and fade/3 picks the row, so row 0 shows in flight. Anchor 3 centers
      // the image on the position.
      g.drawRegion(sheet.image,
                   0,
                   15 * (fade / 3),
                   13,
                   15,
                   0,
                   posX,
                   posY,
                   3);
   }

   public HomingProjectile(ProjectileSpawner spawner, int x, int y) {
      this.sheet = spawner;
      angle = 0;
      fade = (byte)0;
      speed = (byte)10;
      // The aim point sits 10 px above the given y.
      y -= 10;

      this.targetX = x;
      this.targetY = y;
      posX = x + 50;
      posY = y - 150;
      
      // Replaces the initial speed of 10 with a random value from 5 to 14.
      speed = (byte)(5 + Resources.randomBelow(10));

      angle = GeometryUtil.atan2Deg(x - posX, -(y - posY));
   }

   private static int lookupConstant(int in) {
      switch (in) {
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
