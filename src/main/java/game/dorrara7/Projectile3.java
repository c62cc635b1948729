/*
 * Moves a homing projectile toward a target sprite. init places it and picks a starting angle from
 * a direction code and a speed from speedTable by type; update is then called once per step to
 * steer, accelerate, move and pick a facing frame, setting dead when it reaches or loses the
 * target or ages out.
 */
package game.dorrara7;

import h.Static;

public final class Projectile3 {
   private int angle;
   public int x;
   public int y;
   public int frame = 0;
   public Sprite target;
   private int dx;
   private int dy;
   private short speed;
   public int age;
   public boolean steady = false;
   /**
    * Base speeds by type 0 to 10; init multiplies the entry by 256, so type 1 starts at 15360.
    */
   private static short[] speedTable;
   public boolean dead = false;
   public int tileX;
   public int tileY;

   public final void setAngle(int angle) {
      this.angle = angle;
      this.dx = this.speed * GeometryUtil.cos(angle) >> 10;
      this.dy = this.speed * GeometryUtil.sin(angle) >> 10;
   }

   public final void init(int type, int x, int y, int direction, Sprite target) {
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
      }

      if(type == 20) {
         type = 2;
      }

      this.speed = (short)(256 * speedTable[type]);
      this.age = 0;
      this.dx = this.speed * GeometryUtil.cos(this.angle) >> 10;
      this.dy = this.speed * GeometryUtil.sin(this.angle) >> 10;
   }

   public final void update() {
      if(this.target == null) {
         this.dead = true;
      } else {
         int deltaX = this.target.idX - this.x;
         int deltaY = this.target.idY - (this.target.cN >> 1) - this.y;
         ++this.age;
         // Age rises before this test, so a projectile that never gets within 16 on both axes dies
         // on its 61st update.
         if(GeometryUtil.abs(deltaX) < 16 && GeometryUtil.abs(deltaY) < 16 || this.age > 60) {
            this.dead = true;
            return;
         }

         int targetAngle;
         // Turn toward the target when roughly facing it or still far away
         if(Math.abs((targetAngle = GeometryUtil.atan2(deltaX, deltaY)) - this.angle) < 90 || deltaX * deltaX + deltaY * deltaY > 4096) {
            if(Math.abs(targetAngle - this.angle) < 15) {
               this.angle = targetAngle;
            } else if(targetAngle - this.angle >= 0 && targetAngle - this.angle < 180 || targetAngle - this.angle < -180) {
               this.angle = GeometryUtil.normalizeAngle(this.angle + 15);
            } else {
               this.angle = GeometryUtil.normalizeAngle(this.angle - 15);
            }
         }

         // Adds 1024 per update until reaching at least 8192; a type 0 start of 256 climbs to
         // 8448, and starts already at 8192 or more are left unchanged.
         if(!this.steady && this.speed < 8192) {
            this.speed += 1024;
         }

         this.dx = this.speed * GeometryUtil.cos(this.angle) >> 10;
         this.dy = this.speed * GeometryUtil.sin(this.angle) >> 10;
         int stepX = (deltaX + this.dx) >> 10;
         this.x += stepX;
         int stepY = (deltaY + this.dy) >> 10;
         this.y += stepY;
         // The frame follows the step just taken, with y negated, and indexes the tile offset
         // tables.
         this.frame = DirectionFrames.frameOf(GeometryUtil.atan2(stepX, -stepY));
         this.tileX = DirectionFrames.xOffsets[this.frame];
         this.tileY = DirectionFrames.yOffsets[this.frame];
      }
   }

   public static void cinitclone() {
      short[] table;
      (table = new short[11])[0] = (short)1;
      table[1] = (short)60;
      table[2] = (short)8;
      table[3] = (short)1;
      table[4] = (short)1;
      table[5] = (short)16;
      table[6] = (short)60;
      table[7] = (short)18;
      table[8] = (short)60;
      table[9] = (short)1;
      table[10] = (short)1;
      speedTable = table;
   }

   private static int mapCase(int value) {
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

   public static void clears() {
   }

   static  {
      Static.regClass(105);
      cinitclone();
   }
}
