/*
 * A timed effect that starts at its source actor's position and turns an angle either up or down.
 * Each update moves phase by 30 degrees and makes offset chase it by speed, counting one cycle
 * each time offset wraps past 360 or below 0. Once the count reaches the random lifetime, the
 * effect takes itself out of GameScreen2.bullets. Whenever offset lands on a multiple of 30, it
 * adds an effect at the source position. When a target is given, the constructor also resets the
 * target and shows its boundX in a spawned text.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends Effect {
   /**
    * Captured once from the source actor, so later moves of the source do not move the effect.
    */
   private int originX;
   private int originY;
   /**
    * phase and offset are angles kept between 0 and 360.
    */
   private int phase;
   private int offset;
   private int cycles;
   private int speed;
   private int lifetime;
   private boolean rising;
   private static String[] stringTable;

   static {
      Static.regClass(278);
      cinitclone();
   }

   public FloatingText(Actor source, Actor target, int speed) {
      this.originX = source.idX;
      this.originY = source.idY;
      this.speed = speed;
      // 324 - 130 ^ 192 is 194 ^ 192 = 2, so nextInt draws 0 or 1 before randomIndex.
      int roll = GameCanvas.randomIndex(GameCanvas.random.nextInt(324 - 130 ^ 192));
      // nextInt(3) draws 0 to 2 before randomIndex, and one is added to the result.
      this.lifetime = GameCanvas.randomIndex(GameCanvas.random.nextInt(1047 - 1044)) + 1;
      boolean isRising;
      if (roll == 0) {
         // 496 ^ 488 is 24, which is non-zero, so a roll of 0 makes the effect rise; any other
         // roll gives false.
         isRising = (627 - 131 ^ 488) != 0;
      } else {
         isRising = 734 - 734 != 0;
      }

      this.rising = isRising;
      int startAngle;
      // Rising starts at 0 and counts up, falling starts at 360 and counts down, so each direction
      // needs a full turn before its first wrap.
      if (this.rising) {
         startAngle = 558 - 558;
      } else {
         startAngle = 360;
      }

      // Both start equal, and update moves phase first, so offset has a gap to chase on the first
      // update.
      this.phase = startAngle;
      this.offset = startAngle;
      if (target != null) {
         // boundX is read before resetSpeed is called, so the number shown is the value from
         // before that call.
         int bound = target.boundX;
         target.resetSpeed();
         // Both the effect and the text sit above the target, offset by its shakeStep, with the
         // text 5 pixels higher.
         EffectList.addBack(target.idX, target.idY + target.shakeStep - 10, 11);
         StringBuffer text = new StringBuffer(stringTable[0]);
         GameCanvas.display
            .addSpawn(text.append(bound).toString(), 0, target.idX, target.idY + target.shakeStep - 15, 1, -2);
      }
   }

   public final void render(Graphics g) {
   }

   public final void start(int x, int y, int targetX, int targetY, byte type, Actor source, Actor target) {
   }

   public final void setState(int state) {
   }

   public final void update() {
      // Each wrap of the angle past 360 (or below 0) counts as one cycle.
      if (this.rising) {
         // 995 - 965 is 30 degrees per update; because the test is > 360, a value of exactly 360
         // is kept until the next step.
         this.phase = this.phase + (995 - 965);
         if (this.phase > 360) {
            this.phase = this.phase - 360;
         }

         // offset only moves on updates where it differs from phase; with speed 30 rising, update
         // one gives phase 30 and offset 0 + 30 = 30.
         if (this.offset != this.phase) {
            this.offset = this.offset + this.speed;
            // Cycles are counted on offset's wraps, not phase's.
            if (this.offset > 360) {
               this.offset = this.offset - 360;
               this.cycles = this.cycles + 1;
            }
         }
      } else {
         // The mirror of the rising branch: the test is < 0, so 0 itself is kept.
         this.phase = this.phase - 30;
         if (this.phase < 0) {
            this.phase += 360;
         }

         if (this.offset != this.phase) {
            this.offset -= this.speed;
            if (this.offset < 0) {
               this.offset += 360;
               this.cycles = this.cycles + 1;
            }
         }
      }

      // On reaching lifetime the effect is taken out of bullets if present, and the count restarts
      // from 0.
      if (this.cycles >= this.lifetime) {
         if (GameScreen2.bullets.contains(this)) {
            GameScreen2.bullets.removeElement(this);
         }

         this.cycles = 0;
      }

      // This also fires on updates where offset did not move; with speed 45 rising, offset runs
      // 45, 90, and 90 triggers.
      if (this.offset % 30 == 0) {
         // Arguments after the angle: 10, two nulls, 1, false, 0, 0, the source origin, and true
         // (162 ^ 210 = 112).
         GameCanvas.display
            .addEffect(
               this.offset,
               10,
               null,
               null,
               131 - 130,
               (423 - 423 ^ 417 - 417) != 0,
               478 - 478 ^ 408 - 408,
               846 - 846,
               this.originX,
               this.originY,
               (346 - 184 ^ 210) != 0
            );
      }
   }

   private static int mapIndex(int value) {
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

   // Unmasks the packed data and splits it into length-prefixed strings.
   private static void decodeStrings(String data, int seed, String[] target, int start) {
      char[] chars = data.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 0xb209;
               break;
            case 1:
               mask = 0xcc29;
               break;
            case 2:
               mask = 13729;
               break;
            case 3:
               mask = 32874;
               break;
            case 4:
               mask = 35493;
               break;
            case 5:
               mask = 16166;
               break;
            default:
               mask = 41544;
         }

         chars[i] = (char)(chars[i] ^ seed ^ mask);
      }

      int pos = 0;

      // Consumes one length character per record and fills consecutive slots from start.
      for (int index = start; pos < chars.length; index++) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   public static void cinitclone() {
      // One slot, for the single index the constructor reads.
      stringTable = new String[1];
      decodeStrings("", 22913, stringTable, 0);
      "".toCharArray()[5] ^= 30773;
      int marker = 0x79376cad;
   }

   public static void clears() {
   }
}
