/*
 * Animates a projectile that spawns above and to the right of a target point, flies toward it
 * while speeding up, then lands and fades. Once it is within 20 pixels it moves itself from
 * EffectList.flyingEffects to settledEffects, and it removes itself from the settled list eight
 * updates later. render picks a 13 by 15 image region whose row comes from the fade counter.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class Projectile4 extends AnimatedSprite5 {
   private int angle;
   private int targetX;
   private int targetY;
   private byte fade;
   private byte speed;
   private boolean landed;
   private ItemListPanel sprites;

   public Projectile4(ItemListPanel sprites, int targetX, int targetY) {
      this.angle = 622 - 128 ^ 0x1ee;
      this.fade = (byte)(217 - 46 ^ 0xab);
      this.speed = (byte)(908 - 898);
      this.sprites = sprites;
      // The aim point sits 10 pixels above the given y, and the start point is 50 right of and 150
      // above that aim point.
      targetY -= 10;
      this.targetX = targetX;
      this.targetY = targetY;
      this.x = targetX + (223 - 173);
      this.y = targetY - (0x226 ^ 0x2b0);
      this.speed = (byte)(244 - 239 + Resources.nextRandom(490 - 460 ^ 0x14));
      // Aims along the start-to-target vector, here (-50, -150) with y negated for the trig
      // helpers.
      this.angle = GeometryUtils.atan2Degrees(targetX - this.x, -(targetY - this.y));
   }

   public final void update() {
      if(!this.landed) {
         // The shift by 10 divides the product by 1024; speed starts at 5 plus nextRandom(10) and
         // grows by 2 each update.
         int stepX = this.speed * GeometryUtils.cos(this.angle) >> 776 - 766;
         int stepY = -(this.speed * GeometryUtils.sin(this.angle)) >> 670 - 660;
         this.speed += (0x264 ^ 0x266);
         this.x += stepX;
         this.y += stepY;
         // Landing snaps y to the aim point and sets fade to 4, so drawing skips past the
         // in-flight row.
         if(GeometryUtils.distance(this.x, this.y, this.targetX, this.targetY) <= (588 - 132 ^ 0x1dc)) {
            this.y = this.targetY;
            this.fade = (byte)(0xbf ^ 0xbb);
            this.landed = 648 - 647 != 0;
            EffectList.settledEffects.addElement(this);
            EffectList.flyingEffects.removeElement(this);
         }
      } else {
         this.fade = (byte)(this.fade + (361 - 127 ^ 0xeb));
         if(this.fade >= 136 - 124) {
            EffectList.settledEffects.removeElement(this);
         }
      }

   }

   public final void render(Graphics graphics) {
      // The source row is 15 * (fade / 3): 0 in flight, then 15, 30 and 45 as fade climbs from 4
      // to 11; anchor 3 centers the 13 by 15 region on x, y.
      graphics.drawRegion(this.sprites.image, 0x21a ^ 0x21a, (275 - 260) * (this.fade / (0xf0 ^ 0xf3)), 681 - 476 ^ 0xc0, 423 - 408, 736 - 256 ^ 0x1e0, this.x, this.y, 0xb4 ^ 0xb7);
   }

   private static int pickConstant(int index) {
      switch(index) {
      case 1:
         return 200 - 196 ^ 5;
      case 2:
         return 0x2c2 ^ 0x2c0;
      case 3:
         return 0x264 ^ 0x267;
      case 4:
         return 0x20 ^ 0x24;
      case 5:
         return 233 - 52 ^ 0xb0;
      default:
         return 520 - 248 ^ 0x110;
      }
   }
}
