/*
 * Projectile state that is stepped once per update toward a target Sprite. init sets the origin,
 * the target, a start angle from one of four directions and a speed scaled from speedTable. update
 * then steers the angle toward the target in 15-unit turns, moves the origin and picks a sprite
 * frame from BattleEffect's tables. It sets dead once the target is null or reached, or after 60
 * updates.
 */
package game.dorrara4;

import e.Static;

public final class Projectile2 {
   public int originX;
   public int originY;
   public int frame = 287 ^ 287 ^ 0;
   public int spriteX;
   public int spriteY;
   public Sprite target;
   public int age;
   /**
    * Starts false; while false, update raises speed each step up to 8192.
    */
   public boolean homing = (426 - 158 ^ 268) != 0;
   private short speed;
   private int angle;
   private int dx;
   private int dy;
   /**
    * Filled by cinitclone with 11 entries, indexed by the kind passed to init.
    */
   private static short[] speedTable;
   public boolean dead = 382 - 382 != 0;

   public final void setAngle(int angle) {
      this.angle = angle;
      // 72 ^ 66 is 10, so the product is scaled down by 1024, as in init and update.
      this.dx = this.speed * TrigMath.cosine(angle) >> (72 ^ 66);
      this.dy = this.speed * TrigMath.sine(angle) >> 387 - 377;
   }

   public final void init(int kind, int x, int y, int direction, Sprite target) {
      this.originX = x;
      this.originY = y;
      this.target = target;
      // Directions 0, 1, 2 and 3 give angles 90, 270, 180 and 0; any other value keeps the
      // previous angle.
      switch (direction) {
         case 0:
            this.angle = 1066 - 976;
            break;
         case 1:
            this.angle = 668 - 264 ^ 154;
            break;
         case 2:
            this.angle = 481 - 301;
            break;
         case 3:
            this.angle = 596 - 356 ^ 240;
            break;
      }

      // Kind 20 borrows the table entry of kind 2; other kinds must lie in 0..10 or the lookup
      // throws.
      if (kind == 651 - 631) {
         kind = 556 - 554;
      }

      // 325 - 181 is 144 and 144 ^ 400 is 256, so speed is 256 times the table entry.
      this.speed = (short)((325 - 181 ^ 400) * speedTable[kind]);
      this.age = 507 - 257 ^ 250;
      this.dx = this.speed * TrigMath.cosine(this.angle) >> 532 - 522;
      this.dy = this.speed * TrigMath.sine(this.angle) >> (263 ^ 269);
   }

   public final void update() {
      if (this.target == null) {
         this.dead = (416 - 92 ^ 325) != 0;
      } else {
         int deltaX = this.target.idX - this.originX;
         // The aim point is raised by half the target's heightOffset (the shift is 194 ^ 195, that
         // is 1).
         int deltaY = this.target.idY - (this.target.heightOffset >> (519 - 325 ^ 195)) - this.originY;
         ++this.age;
         // Both thresholds are 16 and the age limit is 60, so the projectile dies when closer than
         // 16 on both axes or on its 61st update.
         if (TrigMath.abs(deltaX) < (54 - 4 ^ 34) && TrigMath.abs(deltaY) < (270 ^ 286) || this.age > 761 - 701) {
            this.dead = (193 - 68 ^ 66) != 0;
         } else {
            int targetAngle;
            // turn towards the target when roughly facing it or still far away
            if (Math.abs((targetAngle = TrigMath.angleOf(deltaX, deltaY)) - this.angle) < (287 ^ 325) || deltaX * deltaX + deltaY * deltaY > (942 ^ 5038)) {
               // Worked case: angle 90 and target 130 give a difference of 40, which is not below
               // 15 and lies in 0..179, so the angle gains 15; a difference under 15 snaps
               // straight to the target.
               if (Math.abs(targetAngle - this.angle) < (851 ^ 860)) {
                  this.angle = targetAngle;
               } else if (targetAngle - this.angle >= 0 && targetAngle - this.angle < (348 - 261 ^ 227) || targetAngle - this.angle < (680 ^ -540)) {
                  this.angle = TrigMath.normalizeAngle(this.angle + (978 ^ 989));
               } else {
                  this.angle = TrigMath.normalizeAngle(this.angle - (956 ^ 947));
               }
            }

            if (!this.homing && this.speed < 9147 - 955) {
               // Without homing, speed rises by 1024 per update (700 ^ 1724) until it reaches
               // 8192.
               this.speed = (short)(this.speed + (700 ^ 1724));
            }

            this.dx = this.speed * TrigMath.cosine(this.angle) >> (188 ^ 182);
            this.dy = this.speed * TrigMath.sine(this.angle) >> (528 ^ 538);
            // Each step adds the remaining offset to the velocity and scales the sum down by 1024
            // (a shift of 10).
            int moveX = deltaX + this.dx >> (990 ^ 980);
            this.originX = this.originX + moveX;
            int moveY = deltaY + this.dy >> (16 ^ 26);
            this.originY = this.originY + moveY;
            // The frame follows the actual move, with moveY negated before angleOf.
            this.frame = BattleEffect.findAngleBand(TrigMath.angleOf(moveX, -moveY));
            this.spriteX = BattleEffect.frameColumns[this.frame];
            this.spriteY = BattleEffect.frameOffsets[this.frame];
         }
      }
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 679 - 330 ^ 348;
         case 2:
            return 805 - 803;
         case 3:
            return 872 - 869;
         case 4:
            return 290 ^ 294;
         case 5:
            return 663 ^ 658;
         default:
            return 638 - 638 ^ 0;
      }
   }

   static {
      Static.regClass(105);
      // Runs on class load, so speedTable is set before any init call reads it.
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      short[] table;
      (table = new short[749 ^ 742])[0] = (short)(819 - 443 ^ 377);
      table[245 - 219 ^ 27] = (short)(474 - 79 ^ 439);
      table[2] = (short)(296 ^ 288);
      table[248 - 218 ^ 29] = (short)(376 ^ 377);
      table[4] = (short)(819 ^ 818);
      table[721 - 716] = (short)(792 ^ 776);
      table[545 - 539] = (short)(548 - 315 ^ 213);
      table[380 - 248 ^ 131] = (short)(388 ^ 406);
      table[133 - 125] = (short)(1002 - 942);
      table[240 - 35 ^ 196] = (short)(337 - 336);
      table[930 - 920] = (short)(208 - 186 ^ 23);
      speedTable = table;
   }
}
