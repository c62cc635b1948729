/*
 * Moves a projectile that steers toward an Actor target. launch places it, takes a starting angle
 * from a direction code and a speed from the level table, and each update turns it toward the
 * target by at most 15 degrees, accelerates it and advances it. It sets expired when it has no
 * target, comes within 16 units of the target's midpoint on both axes, or passes 60 updates.
 */
package game.dorrara5;

import f.Static;

public final class HomingMissile {
   private short speed;
   public int frame = 0;
   private int angle;

   public int x;
   public int y;
   public int dx;
   public int dy;

   private int velX;
   private int velY;
   public Actor target;

   public int age;
   public boolean locked = false;

   public boolean expired = false;

   public final void setAngle(int angle) {
      this.angle = angle;
      this.velX = this.speed * GeometryMath.cos(angle) >> 10;
      this.velY = this.speed * GeometryMath.sin(angle) >> 10;
   }

   public final void launch(int level, int x, int y, int direction, Actor target) {
      this.x = x;
      this.y = y;
      this.target = target;
      // Direction codes 0 to 3 map to 90, 270, 180 and 0 degrees; any other code keeps the
      // previous angle.
      switch(direction) {
         case 0:
            this.angle = 90;
            break;
         case 1:
            this.angle = 270;
            break;
         case 2:
            this.angle = 180;
            break;
         case 3:
            this.angle = 0;
            break;
         default:
            break;
      }

      // Level 20 borrows the entry for level 2, because scales holds only indices 0 to 10; any
      // other level outside that range throws.
      if (level == 20) {
         level = 2;
      }

      this.speed = (short)(256 * scales[level]);
      this.age = 0;
      this.velX = this.speed * GeometryMath.cos(this.angle) >> 10;
      this.velY = this.speed * GeometryMath.sin(this.angle) >> 10;
   }

   public final void update() {
      if (this.target == null) {
         this.expired = true;
      } else {
         int distX = this.target.idX - this.x;
         int distY = this.target.idY - (this.target.height >> 1) - this.y;
         ++this.age;
         if (GeometryMath.abs(distX) < 16 && GeometryMath.abs(distY) < 16 || this.age > 60) {
            this.expired = true;
         } else {
            int heading = GeometryMath.atan2Degrees(distX, distY);
            // Turning happens only when the target lies within 90 degrees of the current angle or
            // is more than 64 units away, since 4096 is 64 squared.
            if (Math.abs(heading - this.angle) < 90 || distX * distX + distY * distY > 4096) {
               if (Math.abs(heading - this.angle) < 15) {
                  this.angle = heading;
               } else if (heading - this.angle >= 0 && heading - this.angle < 180 || heading - this.angle < -180) {
                  this.angle = GeometryMath.normalizeAngle(this.angle + 15);
               } else {
                  this.angle = GeometryMath.normalizeAngle(this.angle - 15);
               }
            }

            // Unless locked, speed grows by 1024 per update until it is at least 8192; a launch
            // speed of 2048 gets there after six updates.
            if (!this.locked && this.speed < 8192) {
               this.speed += 1024;
            }

            this.velX = this.speed * GeometryMath.cos(this.angle) >> 10;
            this.velY = this.speed * GeometryMath.sin(this.angle) >> 10;
            // The shift applies to the whole sum, so each step adds the target offset plus the
            // velocity, divided by 1024.
            this.x += distX + this.velX >> 10;
            this.y += distY + this.velY >> 10;
            this.frame = Angles.findAngleIndex(GeometryMath.atan2Degrees(distX + this.velX >> 10, -(distY + this.velY >> 10)));
            this.dx = Angles.frameSizes[this.frame];
            this.dy = Angles.frameSpans[this.frame];
         }
      }
   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
         case 0:
         default:
            return 0;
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
      }
   }

   private static short[] scales;

   public static void cinitclone() {
      short[] values = new short[11];
      values[0] = 1;
      values[1] = 60;
      values[2] = 8;
      values[3] = 1;
      values[4] = 1;
      values[5] = 16;
      values[6] = 60;
      values[7] = 18;
      values[8] = 60;
      values[9] = 1;
      values[10] = 1;
      scales = values;
   }

   public static void clears() {
   }

   static {
      Static.regClass(105);
      cinitclone();
   }
}
