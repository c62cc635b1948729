/*
 * Plays a skill effect's per-tick animation and, at one fixed tick, spawns its projectiles.
 * resetEffect is called once per tick. It advances effect.elapsedTicks, picks the
 * frameSet/currentFrame pair for that tick and drops background marks on early even ticks. At tick
 * 9 it fires either a spread of beams built from the static frameData, xOffsets and yOffsets
 * tables (mode 0) or repeated five-ray volleys (mode 1). Call setEffectState and then
 * getEffectState before the effect runs, since the second call caches the damage divisor that the
 * first call's level selects.
 */
package game.dorrara4;

import e.Static;

public final class FrameAnimation2 extends AnimationBase {

   /**
    * Per-beam horizontal offset by beam index: 0 at indices 0, 3 and 4, 20 at every other index up
    * to 12.
    */
   private static byte[] xOffsets;
   /**
    * Per-beam vertical offset by beam index: 0 at indices 0 to 2, 20 from index 3 on. Together
    * with xOffsets, beam 0 sits at (0,0), beams 1 and 2 at (20,0), beams 3 and 4 at (0,20) and
    * beam 5 onward at (20,20).
    */
   private static byte[] yOffsets;
   // Per direction and effect level: one value per beam fired.
   private static short[][][] frameData;
   /**
    * Level chosen by setEffectState. A value of 0 plays the animation without firing, and values 1
    * to 11 select a frameData row.
    */
   private int frame;
   /**
    * Divisor applied to effect.exp for every projectile; it starts at 1 and changes only in
    * getEffectState.
    */
   private byte scale = 1;
   /**
    * Counts mode-1 volley passes across the tick-9 replays and is reset to 0 when the effect ends
    * at tick 16.
    */
   private int counter = 0;
   /**
    * Selects the tick-9 behaviour: 0 fires the frameData beam spread, 1 fires ray volleys and adds
    * the extra background mark.
    */
   private int mode = 0;


   public FrameAnimation2(int id) {
   }

   /**
    * Only stores the level; scale stays stale until getEffectState is called afterwards.
    */
   public final void setEffectState(int state) {
      this.frame = state;
   }

   public final int getEffectState() {
      // Caches the table entry for the current level as the damage divisor. The byte cast keeps
      // only the low 8 bits, so an entry outside -128..127 would give a scale different from the
      // returned value.
      this.scale = (byte)AnimationBase.frameXOffsets[this.frame];
      return AnimationBase.frameXOffsets[this.frame];
   }

   public final void resetEffect(SkillEffect effect) {
      // The base reset runs on every call, before the inactive check below returns.
      super.resetEffect(effect);

      try {
         if(effect.active == 0) {
            return;
         }

         // Clearing counter here lets the next activation start its volley count from zero.
         if(effect.elapsedTicks == 16) {
            this.counter = 0;
         }

         if(effect.elapsedTicks == 16) {
            // Ends the effect. The increment at the bottom still runs, so elapsedTicks is left at
            // 1, and later calls return early until active is set again.
            effect.active = 0;
            effect.elapsedTicks = 0;
            effect.currentFrame = 0;
         } else if(effect.elapsedTicks >= 14 && effect.elapsedTicks < 16) {
            effect.frameSet = (byte)5;
            effect.currentFrame = (short)7;
         } else if(effect.elapsedTicks != 13 && effect.elapsedTicks != 12) {
            if(effect.elapsedTicks != 11 && effect.elapsedTicks != 10) {
               // On ticks 0, 2, 4, 6 and 8 a type-3 background goes at the same offset point the
               // projectiles start from. A mode-1 replay revisits tick 8, so it adds extra marks.
               if(effect.elapsedTicks % 2 == 0) {
                  GameWorld.addBackground(effect.idX + AnimationBase.frameYOffsets[effect.direction], effect.idY + AnimationBase.effectFrames[effect.direction], 3);
                  if(this.mode == 1) {
                     GameWorld.addBackground(effect.idX, effect.idY - 15, 24);
                  }
               }

               effect.frameSet = (byte)4;
               effect.currentFrame = (short)4;
            } else {
               effect.frameSet = (byte)4;
               effect.currentFrame = (short)5;
            }
         } else {
            effect.frameSet = (byte)5;
            effect.currentFrame = (short)6;
         }

         // Projectiles come out only on tick 9, and only when a level of 1 or more was set.
         if(effect.elapsedTicks == 9 && this.frame > 0) {
            int index;
            if(this.mode == 0) {
               // Fires one beam per entry in the row. For example, direction 0 with frame 4 reads
               // the row 90, 315, 225, 270 and fires four beams at offsets (0,0), (20,0), (20,0)
               // and (0,20).
               for(index = 0; index < frameData[effect.direction][this.frame - 1].length; ++index) {
                  // Damage is integer division: exp 900 with scale 3 gives 300, and 7 with scale 2
                  // gives 3. An exp of exactly 2000000 is passed through unscaled.
                  BulletSpawner.addBeamLevel(1, effect, effect.owner, effect.idX + AnimationBase.frameYOffsets[effect.direction] + xOffsets[index], effect.idY + AnimationBase.effectFrames[effect.direction] + yOffsets[index], effect.exp != 2000000?effect.exp / this.scale:effect.exp, effect.moveSpeed, frameData[effect.direction][this.frame - 1][index]);
               }
            } else if(this.mode == 1) {
               // Only the first (frame - 1) / 2 + 1 passes fire. For example, frame 5 with scale 3
               // allows counter values 0, 1 and 2, so three volleys fire and any later replays
               // pass without rays.
               if(this.counter <= (this.frame - 1) / 2) {
                  // Each volley is five rays at fixed offsets from the shifted origin: (0,-25),
                  // (+10,-15), (-10,-55), (+20,-35) and (-20,-45). All five pass 7 as the last
                  // argument.
                  BulletSpawner.addRay(7, effect, effect.owner, effect.idX + AnimationBase.frameYOffsets[effect.direction], effect.idY - 25, effect.exp != 2000000?effect.exp / this.scale:effect.exp, effect.moveSpeed, 7);
                  BulletSpawner.addRay(7, effect, effect.owner, effect.idX + AnimationBase.frameYOffsets[effect.direction] + 10, effect.idY - 15, effect.exp != 2000000?effect.exp / this.scale:effect.exp, effect.moveSpeed, 7);
                  BulletSpawner.addRay(8, effect, effect.owner, effect.idX + AnimationBase.frameYOffsets[effect.direction] - 10, effect.idY - 55, effect.exp != 2000000?effect.exp / this.scale:effect.exp, effect.moveSpeed, 7);
                  BulletSpawner.addRay(1, effect, effect.owner, effect.idX + AnimationBase.frameYOffsets[effect.direction] + 20, effect.idY - 35, effect.exp != 2000000?effect.exp / this.scale:effect.exp, effect.moveSpeed, 7);
                  BulletSpawner.addRay(1, effect, effect.owner, effect.idX + AnimationBase.frameYOffsets[effect.direction] - 20, effect.idY - 45, effect.exp != 2000000?effect.exp / this.scale:effect.exp, effect.moveSpeed, 7);
               }

               // Replay the volley frames until the counter reaches the scale.
               ++this.counter;
               if(this.counter < this.scale) {
                  // Setting 7 here becomes 8 after the increment below, so the next call replays
                  // tick 8 and then tick 9 again. With scale 3 the sequence is 9, 8, 9, 8, 9, 10,
                  // and the effect runs two extra ticks per replay.
                  effect.elapsedTicks = 7;
               }
            }
         }

         // Every path that did not return early passes here, including the tick-16 end and the
         // replay reset.
         ++effect.elapsedTicks;
      } catch (Exception e) {
         // Any exception thrown above is swallowed before the increment, which leaves elapsedTicks
         // unchanged, so the next call repeats the same tick. This covers a direction above 3, a
         // level above 11 and a zero scale.
         ;
      }

   }

   public final void attachEffect(Actor actor) {
   }

   /**
    * Returns its argument for 1 to 5 and 0 for anything else, so 7 and -1 both give 0.
    */
   private static int frameIndexFor(int index) {
      switch(index) {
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

   static {
      // Registration with Static runs first, and the tables are then built, so they exist before
      // any instance is created.
      Static.regClass(309);
      cinitclone();
   }

   /**
    * Rebuilds all three tables from scratch and replaces the static references. Slots that are
    * never assigned keep Java's default 0, and those zeros are passed as real per-beam values.
    */
   public static void cinitclone() {
      // Scratch array for xOffsets; indices 0, 3 and 4 are left at 0.
      byte[] scratchByte = new byte[13];
      scratchByte[1] = (byte)20;
      scratchByte[2] = (byte)20;
      scratchByte[5] = (byte)20;
      scratchByte[6] = (byte)20;
      scratchByte[7] = (byte)20;
      scratchByte[8] = (byte)20;
      scratchByte[9] = (byte)20;
      scratchByte[10] = (byte)20;
      scratchByte[11] = (byte)20;
      scratchByte[12] = (byte)20;
      xOffsets = scratchByte;
      // Scratch array for yOffsets; indices 0 to 2 are left at 0.
      byte[] scratchByte1 = new byte[13];
      scratchByte1[3] = (byte)20;
      scratchByte1[4] = (byte)20;
      scratchByte1[5] = (byte)20;
      scratchByte1[6] = (byte)20;
      scratchByte1[7] = (byte)20;
      scratchByte1[8] = (byte)20;
      scratchByte1[9] = (byte)20;
      scratchByte1[10] = (byte)20;
      scratchByte1[11] = (byte)20;
      scratchByte1[12] = (byte)20;
      yOffsets = scratchByte1;
      // Outer level, one 11-row table per direction 0..3. Each row grows from 3 to 7 or 8 beams as
      // the level rises, and each row usually repeats the one before it plus one new value.
      short[][][] scratchShort3 = new short[4][][];
      // Direction 0 rows. Rows 8 to 10 have length 7 but fill only indices 0 to 5, so their last
      // beam gets 0.
      short[][] scratchShort2 = new short[11][];
      short[] scratchShort = new short[3];
      scratchShort[0] = (short)90;
      scratchShort[1] = (short)315;
      scratchShort[2] = (short)225;
      scratchShort2[0] = scratchShort;
      short[] scratchShort4 = new short[3];
      scratchShort4[0] = (short)90;
      scratchShort4[1] = (short)315;
      scratchShort4[2] = (short)225;
      scratchShort2[1] = scratchShort4;
      short[] scratchShort5 = new short[3];
      scratchShort5[0] = (short)90;
      scratchShort5[1] = (short)315;
      scratchShort5[2] = (short)225;
      scratchShort2[2] = scratchShort5;
      short[] scratchShort6 = new short[4];
      scratchShort6[0] = (short)90;
      scratchShort6[1] = (short)315;
      scratchShort6[2] = (short)225;
      scratchShort6[3] = (short)270;
      scratchShort2[3] = scratchShort6;
      short[] scratchShort7 = new short[4];
      scratchShort7[0] = (short)90;
      scratchShort7[1] = (short)315;
      scratchShort7[2] = (short)225;
      scratchShort7[3] = (short)270;
      scratchShort2[4] = scratchShort7;
      short[] scratchShort8 = new short[5];
      scratchShort8[0] = (short)90;
      scratchShort8[1] = (short)315;
      scratchShort8[2] = (short)225;
      scratchShort8[3] = (short)270;
      scratchShort8[4] = (short)45;
      scratchShort2[5] = scratchShort8;
      short[] scratchShort9 = new short[6];
      scratchShort9[0] = (short)90;
      scratchShort9[1] = (short)315;
      scratchShort9[2] = (short)225;
      scratchShort9[3] = (short)270;
      scratchShort9[4] = (short)45;
      scratchShort9[5] = (short)135;
      scratchShort2[6] = scratchShort9;
      short[] scratchShort10 = new short[7];
      scratchShort10[0] = (short)90;
      scratchShort10[1] = (short)315;
      scratchShort10[2] = (short)225;
      scratchShort10[3] = (short)270;
      scratchShort10[4] = (short)45;
      scratchShort10[5] = (short)135;
      scratchShort10[6] = (short)180;
      scratchShort2[7] = scratchShort10;
      short[] scratchShort11 = new short[7];
      scratchShort11[0] = (short)90;
      scratchShort11[1] = (short)315;
      scratchShort11[2] = (short)225;
      scratchShort11[3] = (short)270;
      scratchShort11[4] = (short)45;
      scratchShort11[5] = (short)135;
      scratchShort2[8] = scratchShort11;
      short[] scratchShort12 = new short[7];
      scratchShort12[0] = (short)90;
      scratchShort12[1] = (short)315;
      scratchShort12[2] = (short)225;
      scratchShort12[3] = (short)270;
      scratchShort12[4] = (short)45;
      scratchShort12[5] = (short)135;
      scratchShort2[9] = scratchShort12;
      short[] scratchShort13 = new short[7];
      scratchShort13[0] = (short)90;
      scratchShort13[1] = (short)315;
      scratchShort13[2] = (short)225;
      scratchShort13[3] = (short)270;
      scratchShort13[4] = (short)45;
      scratchShort13[5] = (short)135;
      scratchShort2[10] = scratchShort13;
      scratchShort3[0] = scratchShort2;
      // Direction 1 rows start from 270, 135, 45. Rows 8 to 10 again leave index 6 at 0.
      short[][] scratchShort16 = new short[11][];
      short[] scratchShort14 = new short[3];
      scratchShort14[0] = (short)270;
      scratchShort14[1] = (short)135;
      scratchShort14[2] = (short)45;
      scratchShort16[0] = scratchShort14;
      short[] scratchShort15 = new short[3];
      scratchShort15[0] = (short)270;
      scratchShort15[1] = (short)135;
      scratchShort15[2] = (short)45;
      scratchShort16[1] = scratchShort15;
      short[] scratchShort17 = new short[3];
      scratchShort17[0] = (short)270;
      scratchShort17[1] = (short)135;
      scratchShort17[2] = (short)45;
      scratchShort16[2] = scratchShort17;
      short[] scratchShort18 = new short[4];
      scratchShort18[0] = (short)270;
      scratchShort18[1] = (short)135;
      scratchShort18[2] = (short)45;
      scratchShort18[3] = (short)90;
      scratchShort16[3] = scratchShort18;
      short[] scratchShort19 = new short[4];
      scratchShort19[0] = (short)270;
      scratchShort19[1] = (short)135;
      scratchShort19[2] = (short)45;
      scratchShort19[3] = (short)90;
      scratchShort16[4] = scratchShort19;
      short[] scratchShort20 = new short[5];
      scratchShort20[0] = (short)270;
      scratchShort20[1] = (short)135;
      scratchShort20[2] = (short)45;
      scratchShort20[3] = (short)90;
      scratchShort20[4] = (short)315;
      scratchShort16[5] = scratchShort20;
      short[] scratchShort21 = new short[6];
      scratchShort21[0] = (short)270;
      scratchShort21[1] = (short)135;
      scratchShort21[2] = (short)45;
      scratchShort21[3] = (short)90;
      scratchShort21[4] = (short)315;
      scratchShort21[5] = (short)235;
      scratchShort16[6] = scratchShort21;
      short[] scratchShort22 = new short[7];
      scratchShort22[0] = (short)270;
      scratchShort22[1] = (short)135;
      scratchShort22[2] = (short)45;
      scratchShort22[3] = (short)90;
      scratchShort22[4] = (short)315;
      scratchShort22[5] = (short)235;
      scratchShort22[6] = (short)180;
      scratchShort16[7] = scratchShort22;
      short[] scratchShort23 = new short[7];
      scratchShort23[0] = (short)270;
      scratchShort23[1] = (short)135;
      scratchShort23[2] = (short)45;
      scratchShort23[3] = (short)90;
      scratchShort23[4] = (short)315;
      scratchShort23[5] = (short)235;
      scratchShort16[8] = scratchShort23;
      short[] scratchShort24 = new short[7];
      // Rows 9 and 10 of direction 1 use direction 0's sequence rather than continuing direction
      // 1's.
      scratchShort24[0] = (short)90;
      scratchShort24[1] = (short)315;
      scratchShort24[2] = (short)225;
      scratchShort24[3] = (short)270;
      scratchShort24[4] = (short)45;
      scratchShort24[5] = (short)135;
      scratchShort16[9] = scratchShort24;
      short[] scratchShort25 = new short[7];
      scratchShort25[0] = (short)90;
      scratchShort25[1] = (short)315;
      scratchShort25[2] = (short)225;
      scratchShort25[3] = (short)270;
      scratchShort25[4] = (short)45;
      scratchShort25[5] = (short)135;
      scratchShort16[10] = scratchShort25;
      scratchShort3[1] = scratchShort16;
      // Direction 2 rows start from 180, 45, 315. In rows 3 to 8 index 3 is never assigned, so
      // that beam gets 0.
      short[][] scratchShort30 = new short[11][];
      short[] scratchShort26 = new short[3];
      scratchShort26[0] = (short)180;
      scratchShort26[1] = (short)45;
      scratchShort26[2] = (short)315;
      scratchShort30[0] = scratchShort26;
      short[] scratchShort27 = new short[3];
      scratchShort27[0] = (short)180;
      scratchShort27[1] = (short)45;
      scratchShort27[2] = (short)315;
      scratchShort30[1] = scratchShort27;
      short[] scratchShort28 = new short[3];
      scratchShort28[0] = (short)180;
      scratchShort28[1] = (short)45;
      scratchShort28[2] = (short)315;
      scratchShort30[2] = scratchShort28;
      short[] scratchShort29 = new short[4];
      scratchShort29[0] = (short)180;
      scratchShort29[1] = (short)45;
      scratchShort29[2] = (short)315;
      scratchShort30[3] = scratchShort29;
      short[] scratchShort31 = new short[4];
      scratchShort31[0] = (short)180;
      scratchShort31[1] = (short)45;
      scratchShort31[2] = (short)315;
      scratchShort30[4] = scratchShort31;
      short[] scratchShort32 = new short[5];
      scratchShort32[0] = (short)180;
      scratchShort32[1] = (short)45;
      scratchShort32[2] = (short)315;
      scratchShort32[4] = (short)135;
      scratchShort30[5] = scratchShort32;
      short[] scratchShort33 = new short[6];
      scratchShort33[0] = (short)180;
      scratchShort33[1] = (short)45;
      scratchShort33[2] = (short)315;
      scratchShort33[4] = (short)135;
      scratchShort33[5] = (short)225;
      scratchShort30[6] = scratchShort33;
      short[] scratchShort34 = new short[7];
      scratchShort34[0] = (short)180;
      scratchShort34[1] = (short)45;
      scratchShort34[2] = (short)315;
      scratchShort34[4] = (short)135;
      scratchShort34[5] = (short)225;
      scratchShort34[6] = (short)270;
      scratchShort30[7] = scratchShort34;
      short[] scratchShort35 = new short[8];
      scratchShort35[0] = (short)180;
      scratchShort35[1] = (short)45;
      scratchShort35[2] = (short)315;
      scratchShort35[4] = (short)135;
      scratchShort35[5] = (short)225;
      scratchShort35[6] = (short)270;
      scratchShort35[7] = (short)90;
      scratchShort30[8] = scratchShort35;
      short[] scratchShort36 = new short[7];
      scratchShort36[0] = (short)90;
      scratchShort36[1] = (short)315;
      scratchShort36[2] = (short)225;
      scratchShort36[3] = (short)270;
      scratchShort36[4] = (short)45;
      scratchShort36[5] = (short)135;
      // Rows 9 and 10 of direction 2 again fall back to direction 0's sequence.
      scratchShort30[9] = scratchShort36;
      short[] scratchShort37 = new short[7];
      scratchShort37[0] = (short)90;
      scratchShort37[1] = (short)315;
      scratchShort37[2] = (short)225;
      scratchShort37[3] = (short)270;
      scratchShort37[4] = (short)45;
      scratchShort37[5] = (short)135;
      scratchShort30[10] = scratchShort37;
      scratchShort3[2] = scratchShort30;
      // Direction 3 rows assign only from index 1 through row 8, so beam 0 gets 0 in each of those
      // rows.
      short[][] scratchShort44 = new short[11][];
      short[] scratchShort38 = new short[3];
      scratchShort38[1] = (short)135;
      scratchShort38[2] = (short)225;
      scratchShort44[0] = scratchShort38;
      short[] scratchShort39 = new short[3];
      scratchShort39[1] = (short)135;
      scratchShort39[2] = (short)225;
      scratchShort44[1] = scratchShort39;
      short[] scratchShort40 = new short[3];
      scratchShort40[1] = (short)135;
      scratchShort40[2] = (short)225;
      scratchShort44[2] = scratchShort40;
      short[] scratchShort41 = new short[4];
      scratchShort41[1] = (short)135;
      scratchShort41[2] = (short)225;
      scratchShort41[3] = (short)180;
      scratchShort44[3] = scratchShort41;
      short[] scratchShort42 = new short[4];
      scratchShort42[1] = (short)135;
      scratchShort42[2] = (short)225;
      scratchShort42[3] = (short)180;
      scratchShort44[4] = scratchShort42;
      short[] scratchShort43 = new short[5];
      scratchShort43[1] = (short)135;
      scratchShort43[2] = (short)225;
      scratchShort43[3] = (short)180;
      scratchShort43[4] = (short)45;
      scratchShort44[5] = scratchShort43;
      short[] scratchShort45 = new short[6];
      scratchShort45[1] = (short)135;
      scratchShort45[2] = (short)225;
      scratchShort45[3] = (short)180;
      scratchShort45[4] = (short)45;
      scratchShort45[5] = (short)90;
      scratchShort44[6] = scratchShort45;
      short[] scratchShort46 = new short[7];
      scratchShort46[1] = (short)135;
      scratchShort46[2] = (short)225;
      scratchShort46[3] = (short)180;
      scratchShort46[4] = (short)45;
      scratchShort46[5] = (short)90;
      scratchShort46[6] = (short)270;
      scratchShort44[7] = scratchShort46;
      short[] scratchShort47 = new short[8];
      scratchShort47[1] = (short)135;
      scratchShort47[2] = (short)225;
      scratchShort47[3] = (short)180;
      scratchShort47[4] = (short)45;
      scratchShort47[5] = (short)90;
      scratchShort47[6] = (short)270;
      scratchShort47[7] = (short)315;
      scratchShort44[8] = scratchShort47;
      short[] scratchShort48 = new short[7];
      scratchShort48[0] = (short)90;
      scratchShort48[1] = (short)315;
      scratchShort48[2] = (short)225;
      scratchShort48[3] = (short)270;
      scratchShort48[4] = (short)45;
      scratchShort48[5] = (short)135;
      // Direction 3's rows 9 and 10 also reuse direction 0's sequence, so every direction ends on
      // the same pattern.
      scratchShort44[9] = scratchShort48;
      short[] scratchShort49 = new short[7];
      scratchShort49[0] = (short)90;
      scratchShort49[1] = (short)315;
      scratchShort49[2] = (short)225;
      scratchShort49[3] = (short)270;
      scratchShort49[4] = (short)45;
      scratchShort49[5] = (short)135;
      scratchShort44[10] = scratchShort49;
      scratchShort3[3] = scratchShort44;
      // The assembled table is published last, after every row has been filled.
      frameData = scratchShort3;
   }
}
