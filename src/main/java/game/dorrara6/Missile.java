/*
 * Homing projectile that flies from a launch point toward a target sprite and triggers impact
 * effects on arrival. Each update adds 6 to the travelled distance and re-aims at the target. Once
 * travel passes the range, the missile removes itself from EffectList.backList and spawns popups
 * and effects. paint draws the head along the current angle, plus three jittered trail sprites
 * chosen from the static tables by kind.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class Missile extends SpriteAnimation3 {
   /**
    * frameTable and limitTable rows are picked by kind and scaleTable rows by kind*2, so kind must
    * be 0, 1 or 2.
    */
   private int kind = 600 ^ 600;
   private int angle = 856-575 ^ 281;
   private int startX;
   private int startY;
   private int maxRange;
   /**
    * Distance covered so far; the head is drawn this far along angle from the launch point.
    */
   private int travel;
   private int age;
   private Sprite target24;
   /**
    * One animation counter per trail sprite, each wrapping to 0 at limitTable[kind].
    */
   private int[] phases;
   public boolean reversed = (545-545) != 0;
   private boolean finished7 = (783 ^ 783) != 0;
   private boolean spawnEffect = !((881 ^ 881) != 0);
   private static byte[][] frameTable;
   private static byte[][] scaleTable;
   private static byte[] limitTable;
   /**
    * Optional texts popped up at impact, 15 above the spot. The two slots differ only in the fifth
    * popup argument, 1 versus 2.
    */
   public String[] labels;

   static {
      Static.regClass(55);
      cinitclone();
   }

   public static void cinitclone() {
      // Builds three two-byte frame rows, five two-byte scale rows and a three-entry limit table.
      // Only scale rows 0, 2 and 4 are ever read.
      frameTable = new byte[892-401 ^ 488][];
      byte[] frames0 = new byte[395-33 ^ 360];
      frames0[348 ^ 348] = (byte)(633-142 ^ 484);
      frames0[513-24 ^ 488] = (byte)(439-98 ^ 329);
      frameTable[860-428 ^ 432] = frames0;
      byte[] frames1 = new byte[310 ^ 308];
      frames1[22-22] = (byte)(357 ^ 353);
      frames1[233-163 ^ 71] = (byte)(676-290 ^ 390);
      frameTable[513-232 ^ 280] = frames1;
      byte[] frames2 = new byte[740 ^ 742];
      frames2[955 ^ 955] = (byte)(780-358 ^ 425);
      frames2[345 ^ 344] = (byte)(272 ^ 268);
      frameTable[275 ^ 273] = frames2;
      scaleTable = new byte[584 ^ 589][];
      byte[] scale0 = new byte[473-471];
      scale0[645-645] = (byte)(817 ^ 800);
      scale0[419 ^ 418] = (byte)(661 ^ 689);
      scaleTable[125 ^ 125] = scale0;
      byte[] scale1 = new byte[812-810];
      scale1[799 ^ 799] = (byte)(587 ^ 619);
      scale1[974 ^ 975] = (byte)(311-280);
      scaleTable[794 ^ 795] = scale1;
      byte[] scale2 = new byte[97 ^ 99];
      scale2[448 ^ 448] = (byte)(285-271);
      scale2[226 ^ 227] = (byte)(536 ^ 534);
      scaleTable[621 ^ 623] = scale2;
      byte[] scale3 = new byte[483-202 ^ 283];
      scale3[215-97 ^ 118] = (byte)(368 ^ 353);
      scale3[406-47 ^ 358] = (byte)(411-375);
      scaleTable[489-454 ^ 32] = scale3;
      byte[] scale4 = new byte[316-314];
      scale4[585-198 ^ 387] = (byte)(392-375);
      scale4[881-489 ^ 393] = (byte)(521-140 ^ 345);
      scaleTable[136-64 ^ 76] = scale4;
      limitTable = new byte[605-278 ^ 324];
      limitTable[584-584] = (byte)(925 ^ 926);
      limitTable[372-371] = (byte)(175-104 ^ 66);
      limitTable[938 ^ 936] = (byte)(459-456);
   }

   public Missile(int startX, int startY, Sprite target, int kind, boolean option) {
      this.kind = kind;
      this.posX = target.idX;
      // The head starts 10 above the target and the launch point is raised by 40. dy is negated so
      // that upward on screen gives a positive angle.
      this.posY = target.idY - (724 ^ 734);
      this.startX = startX;
      this.startY = startY - (877-382 ^ 455);
      this.target24 = target;
      this.angle = GeometryUtil.angleOf(target.idX - (606-596) - this.startX, -(target.idY - this.startY));
      this.maxRange = GeometryUtil.distance(this.startX, this.startY, target.idX - (58-48), target.idY);
      this.phases = new int[542-427 ^ 112];

      for(int i = 275-271 ^ 4; i < 869-866; ++i) {
         this.phases[i] = GameAssets.randomInt(24-18);
      }

      this.labels = new String[291-289];
   }

   public final void update() {
      // Angle and range use posX/posY from before this call moves them, so they lag the target by
      // one update.
      this.angle = GeometryUtil.angleOf(this.posX - this.startX, -(this.posY - this.startY));
      this.maxRange = GeometryUtil.distance(this.startX, this.startY, this.posX, this.posY);
      // Example: if the range stays 100, travel goes 6, 12, ... and first exceeds it at 102, on
      // the 17th update.
      this.travel += 22 ^ 16;
      ++this.age;
      if (!this.finished7) {
         this.posX = this.target24.idX;
         this.posY = this.target24.idY - (67 ^ 73);
      }

      // Runs once because finished7 is set inside it. After that the missile stops following the
      // target.
      if (this.travel > this.maxRange && !this.finished7) {
         EffectList.addToBack(this.target24.idX, this.target24.idY - (27 ^ 17), 894-477 ^ 429);
         EffectList.backList.removeElement(this);
         this.target24.resetBounce();
         this.finished7 = (707-192 ^ 60) != 0;
         if (this.labels[42-30 ^ 12] != null) {
            Game.display.addPopupText(this.labels[138-125 ^ 13], 5 ^ 5, this.posX, this.posY - (104 ^ 103), 730 ^ 731, 933-935);
         }

         if (this.labels[6-6 ^ 1] != null) {
            Game.display.addPopupText(this.labels[142 ^ 143], 23 ^ 23, this.posX, this.posY - (525-203 ^ 333), 266 ^ 264, 933-935);
         }

         // spawnEffect stays true, so each impact adds an emitter. Kind 1 uses one setting and the
         // other kinds another; kind 2 also adds a ripple at the target's hitbox offset, with dual
         // copied from reversed.
         if (this.spawnEffect) {
            Object unused = null;
            ParticleEmitter emitter;
            if (this.kind == (529-260 ^ 268)) {
               emitter = new ParticleEmitter(this.posX, this.posY, 44 ^ 40, 575-218 ^ 352, 756 - 742, 996-982, (758-302 ^ 456) != 0, 76 - 76 != 0);
            } else {
               emitter = new ParticleEmitter(this.posX, this.posY, 912-884, 466 ^ 465, 667-236 ^ 399, 469-438, (1 ^ 1 ^ 720) != 0, (927 ^ 927) != 0);
               if (this.kind == (364-362)) {
                  RippleEffect ripple;
                  (ripple = new RippleEffect(this.target24.idX + UnitAnimation.hitboxX[this.target24.width], this.target24.idY + UnitAnimation.hitboxY[this.target24.width], this.target24, this.target24, (byte)(584-229 ^ 358))).dual = this.reversed;
                  EffectList.backList.addElement(ripple);
               }
            }

            EffectList.frontList.addElement(emitter);
         }
      }

   }

   public final void paint(Graphics graphics) {
      // Shifting by 10 divides by 1024, treating the sine and cosine as fixed point. Anchor 3
      // centres the head image on the point.
      int offsetX = this.travel * GeometryUtil.cos(GeometryUtil.normalizeAngle(this.angle)) >> (511-501);
      int offsetY = -(this.travel * GeometryUtil.sin(GeometryUtil.normalizeAngle(this.angle))) >> (51 ^ 57);
      graphics.drawImage(GameAssets.logoImage, this.startX + offsetX, this.startY + offsetY, 624-621);

      for(int i = 632-632 ^ 0; i < (404 ^ 407); ++i) {
         // Trail sprites jitter by randomInt(10)-5 in x and randomInt(10)-10 in y. Their source
         // offset is phases[i]/2 times byte 1 of scale row kind*2.
         GameAssets.drawRegionSafe(graphics, frameTable[this.kind][574 ^ 574], 533-89 ^ 444, this.phases[i] / (642 ^ 640) * scaleTable[this.kind << (775-320 ^ 454)][46-45], scaleTable[this.kind << 557-556][711-457 ^ 254], scaleTable[this.kind << (828 ^ 829)][359-358], this.startX + offsetX + GameAssets.randomInt(639-421 ^ 208) - (120-115), this.startY + offsetY + GameAssets.randomInt(451-7 ^ 438) - (378-220 ^ 148), 61 ^ 62);
         this.phases[i] += 530-482 ^ 49;
         // Because the offset uses phases[i]/2, each step is held for two paints before the wrap.
         if (this.phases[i] >= limitTable[this.kind]) {
            this.phases[i] = 29 ^ 29;
         }
      }

   }

   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 731-445 ^ 287;
         case 2:
            return 979-977;
         case 3:
            return 509-26 ^ 480;
         case 4:
            return 206-171 ^ 39;
         case 5:
            return 499-494;
         default:
            return 875-875;
      }
   }

   public static void clears() {
   }
}
