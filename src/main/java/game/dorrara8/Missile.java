/*
 * A projectile drawn moving out from a start point by a growing travel distance, and counted as
 * having hit its owning actor once travel passes the distance from the start to its tracked
 * position. update keeps that position pinned to the owner and adds 6 to travel per call. On the
 * first call where travel exceeds range it fires the hit: a spawned effect, removal from
 * EffectLayer.projectiles, owner.onHit, up to two floating texts and an Explosion, plus a
 * SplashShot for type 2. draw renders the moving point and three jittering animated sprites, using
 * per-type tables built when the class loads.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile extends AnimatedSprite7 {
   private int startX;
   private int startY;
   private int angle = 767 - 457 ^ 310;
   private int range;
   private int travel;
   private boolean done = 74 - 74 != 0;
   private int type = 600 ^ 600;
   private int age;
   private boolean active;
   public boolean homing = 545 - 545 != 0;
   private Actor owner;
   /**
    * Three per-sprite animation counters; each starts at nextRandom(6) and wraps against
    * limits[type] in draw.
    */
   private int[] offsets;
   /**
    * frames14 and limits are indexed by type and sizes by type times two; with three, five and
    * three rows, type must be 0, 1 or 2 or draw indexes out of bounds.
    */
   private static byte[][] frames14;
   private static byte[][] sizes;
   /**
    * Two optional texts shown as floating text at the hit; a null entry is skipped.
    */
   public String[] messages;
   private static byte[] limits;

   /**
    * Maps 2, 4 and 5 to themselves and every other code, including 1 and 3, to 0.
    */
   private static int mapSpeed(int code) {
      switch (code) {
         case 1:
            return 731 - 445 ^ 286;
         case 2:
            return 979 - 977;
         case 3:
            return 509 - 26 ^ 483;
         case 4:
            return 206 - 171 ^ 39;
         case 5:
            return 499 - 494;
         default:
            return 875 - 875;
      }
   }

   /**
    * The tracked position starts 26 above the owner, and the start point is moved 40 up from the
    * given y; angle and range first aim at a point 10 left of the owner, and update recomputes
    * both from the tracked position.
    */
   public Missile(int startX, int startY, Actor owner, int type, boolean flag) {
      this.active = (404 ^ 405) != 0;
      this.type = type;
      super.x = owner.idX;
      super.y = owner.idY - (300 ^ 310);
      this.startX = startX;
      this.startY = startY - (877 - 382 ^ 455);
      this.owner = owner;
      this.angle = MathUtils.atan2(owner.idX - (606 - 596) - this.startX, -(owner.idY - this.startY));
      this.range = MathUtils.approxDistance(this.startX, this.startY, owner.idX - (58 - 48), owner.idY);

      this.offsets = new int[542 - 427 ^ 112];

      for (int i = 275 - 271 ^ 4; i < 869 - 866; ++i) {
         this.offsets[i] = GameAssets.nextRandom(24 - 18);
      }

      this.messages = new String[291 - 289];
   }

   public final void update() {
      // Angle and range are recomputed before the position moves, so the hit test below uses the
      // distance measured from the previous update's position.
      this.angle = MathUtils.atan2(this.x - this.startX, -(this.y - this.startY));
      this.range = MathUtils.approxDistance(this.startX, this.startY, this.x, this.y);
      this.travel += 22 ^ 16;
      this.age += 539 ^ 538;
      // follow the owner until the missile has hit
      if (!this.done) {
         // Once done is set, x and y stop following the owner and keep the impact position.
         this.x = this.owner.idX;
         this.y = this.owner.idY - (67 ^ 73);
      }

      // The done test makes the hit fire only once; for example, if range stays 40, travel reaches
      // 42 on the seventh call and triggers it, while the sixth call gives only 36.
      if (this.travel > this.range && !this.done) {
         EffectLayer.spawn(this.owner.idX, this.owner.idY - (267 - 257), 894 - 477 ^ 429);
         EffectLayer.projectiles.removeElement(this);
         this.owner.onHit();
         this.done = 854 - 853 != 0;
         if (this.messages[112 - 112] != null) {
            // Both texts are placed 15 above the impact point; the first passes 1 and the second 2
            // as the fifth argument, and both pass -2 last.
            GameCanvas.display.showFloatingText(this.messages[138 - 125 ^ 13], 277 - 277, this.x, this.y - (104 ^ 103), 730 ^ 731, 721 ^ -721);
         }

         if (this.messages[6 - 6 ^ 1] != null) {
            GameCanvas.display.showFloatingText(this.messages[142 ^ 143], 737 ^ 737, this.x, this.y - (525 - 203 ^ 333), 266 ^ 264, 933 - 935);
         }

         if (this.active) {
            Explosion explosion;
            // Type 1 gets its own explosion parameters, while types 0 and 2 share the other set;
            // only type 2 also launches a SplashShot from the owner's position offset by
            // DirectionTable for its direction, copying homing.
            if (this.type == (529 - 260 ^ 268)) {
               explosion = new Explosion(this.x, this.y, 44 ^ 40, 575 - 218 ^ 352, 756 - 742, 996 - 982,
                     (758 - 302 ^ 456) != 0, 76 - 76 != 0);
            } else {
               explosion = new Explosion(this.x, this.y, 912 - 884, 137 ^ 138, 667 - 236 ^ 399, 469 - 438, 651 - 650 != 0,
                     (927 ^ 927) != 0);
               if (this.type == 364 - 362) {
                  SplashShot shot;
                  (shot = new SplashShot(this.owner.idX + DirectionTable.dx[this.owner.direction], this.owner.idY + DirectionTable.dy[this.owner.direction],
                        this.owner, this.owner, (byte)(584 - 229 ^ 358))).homing = this.homing;
                  EffectLayer.projectiles.addElement(shot);
               }
            }

            // The explosion is queued in EffectLayer.effects whichever branch built it.
            EffectLayer.effects.addElement(explosion);
         }
      }
   }

   public final void draw(Graphics g) {
      // The drawn point is the start plus travel along angle, and shifting by 10 divides by 1024,
      // so if cos returned 512, a travel of 12 would move it 6 pixels. The sine is negated because
      // screen y grows downward.
      int dx = this.travel * MathUtils.cos(MathUtils.normalize(this.angle)) >> 511 - 501;
      int dy = -(this.travel * MathUtils.sin(MathUtils.normalize(this.angle))) >> (51 ^ 57);
      // Anchor 3 is HCENTER|VCENTER, which centres the image on the point.
      g.drawImage(GameAssets.fontImage, this.startX + dx, this.startY + dy, 624 - 621);

      for (int i = 239 - 239; i < (404 ^ 407); ++i) {
         // Each sprite is offset from the point by nextRandom(10) minus 5 across and
         // nextRandom(10) minus 10 down. Its source offset is offsets[i] halved and then
         // multiplied by sizes[2*type][1], so each step is held for two draws; counters 4 and 5
         // both give twice that size.
         GameAssets.drawRegionSlot(
            g,
            frames14[this.type][628 - 628],
            533 - 89 ^ 444,
            this.offsets[i] / (641 ^ 643) * sizes[this.type << (775 - 320 ^ 454)][46 - 45],
            sizes[this.type << 557 - 556][711 - 457 ^ 254],
            sizes[this.type << (828 ^ 829)][359 - 358],
            this.startX + dx + GameAssets.nextRandom(639 - 421 ^ 208) - (120 - 115),
            this.startY + dy + GameAssets.nextRandom(451 - 7 ^ 438) - (378 - 220 ^ 148),
            61 ^ 62
         );
         this.offsets[i] += 530 - 482 ^ 49;
         // A counter that nextRandom(6) started at or beyond the limit is drawn once with that
         // value and then reset to 0.
         if (this.offsets[i] >= limits[this.type]) {
            this.offsets[i] = 0;
         }
      }
   }

   static {
      Static.regClass(55);
      cinitclone();
   }

   /**
    * Builds the three tables that draw reads; because it is public it can be called again, which
    * replaces each array.
    */
   public static void cinitclone() {
      byte[][] frameTable = new byte[892 - 401 ^ 488][];
      byte[] frameRow0 = new byte[395 - 33 ^ 360];
      frameRow0[428 - 428] = (byte)(633 - 142 ^ 484);
      frameRow0[513 - 24 ^ 488] = (byte)(439 - 98 ^ 329);
      frameTable[860 - 428 ^ 432] = frameRow0;
      byte[] frameRow1 = new byte[312 ^ 310];
      frameRow1[22 - 22] = (byte)(357 ^ 353);
      frameRow1[233 - 163 ^ 71] = (byte)(676 - 290 ^ 390);
      frameTable[- ~(513 - 232 ^ 281)] = frameRow1;
      byte[] frameRow2 = new byte[740 ^ 742];
      frameRow2[131 - 131] = (byte)(780 - 358 ^ 425);
      frameRow2[344 ^ 345] = (byte)(272 ^ 268);
      frameTable[275 ^ 273] = frameRow2;
      frames14 = frameTable;
      byte[][] sizeTable = new byte[584 ^ 589][];
      byte[] sizeRow0 = new byte[473 - 471];
      sizeRow0[645 - 645] = (byte)(817 ^ 800);
      sizeRow0[419 ^ 418] = (byte)(661 ^ 689);
      sizeTable[205 ^ 205] = sizeRow0;
      byte[] sizeRow1 = new byte[812 - 810];
      sizeRow1[555 ^ 555] = (byte)(587 ^ 619);
      sizeRow1[151 ^ 150] = (byte)(409 - 378);
      sizeTable[795 ^ 794] = sizeRow1;
      byte[] sizeRow2 = new byte[41 ^ 43];
      sizeRow2[448 ^ 448] = (byte)(285 - 271);
      sizeRow2[226 ^ 227] = (byte)(536 ^ 534);
      sizeTable[621 ^ 623] = sizeRow2;
      byte[] sizeRow3 = new byte[483 - 202 ^ 283];
      sizeRow3[215 - 97 ^ 118] = (byte)(368 ^ 353);
      sizeRow3[406 - 47 ^ 358] = (byte)(411 - 375);
      sizeTable[489 - 454 ^ 32] = sizeRow3;
      byte[] sizeRow4 = new byte[316 - 314];
      sizeRow4[585 - 198 ^ 387] = (byte)(392 - 375);
      sizeRow4[881 - 489 ^ 393] = (byte)(521 - 140 ^ 345);
      sizeTable[136 - 64 ^ 76] = sizeRow4;
      sizes = sizeTable;
      byte[] limitTable = new byte[605 - 278 ^ 324];
      limitTable[584 - 584] = (byte)(925 ^ 926);
      limitTable[372 - 371] = (byte)(175 - 104 ^ 66);
      limitTable[938 ^ 936] = (byte)(459 - 456);
      limits = limitTable;
   }

   public static void clears() {
   }
}
