/*
 * Drives a monster effect one step per resetState call: it runs the base reset, steps the actor's
 * retreat and advances actor.frameIndex3 by one. When that counter is 3 in phase 0, it emits one
 * level-3 sprite from a per-type angle table and rewinds the counter, repeating until step reaches
 * scale. Counter value 8 zeroes step and tick. setKind chooses the kind, and getKind loads scale
 * from EffectRenderer2.speeds; scale divides the actionId passed to spawned sprites.
 */
package game.dorrara3;

public final class MonsterBehavior extends EffectRenderer2 {
   private int frame;
   private int phase;
   private byte step;
   private byte tick;
   /**
    * Starts at 1 and changes only in getKind; a zero speed entry would make the divisions by scale
    * throw ArithmeticException.
    */
   private byte scale = (byte)(0xba ^ 0xbb);

   /**
    * The kind argument is not stored; setKind sets frame.
    */
   public MonsterBehavior(int kind) {
      this.phase = 0x96 ^ 0x96;
   }

   public final void setKind(int kind) {
      this.frame = kind;
   }

   public final int getKind() {
      // The byte cast wraps speeds above 127 to negative values in scale, while the returned int
      // keeps the full value.
      this.scale = (byte)EffectRenderer2.speeds[this.frame];
      return EffectRenderer2.speeds[this.frame];
   }

   public final void resetState(Actor actor) {
      super.resetState(actor);
      if (actor.active != 0) {
         // 447 - 436 ^ 3 evaluates as 11 ^ 3 = 8.
         if (actor.frameIndex3 == (447 - 436 ^ 3)) {
            this.step = (byte)(448 - 375 ^ 0x49);
            this.tick = (byte)(222 - 222);
         }

         EffectRenderer2.stepRetreat(actor);
         if (actor.frameIndex3 == (0x39a ^ 0x399) && this.phase == 0) {
            // Angle sequences, one row per actor type
            short[][] angles = new short[0x67 ^ 0x63][];
            // 345 ^ 338 = 11, so each of the four rows has indexes 0 to 10.
            short[] row = new short[648 - 303 ^ 0x152];
            row[0x2ee ^ 0x2ee] = (short)(1088 - 998);
            row[0x71 ^ 0x70] = (short)(0x8d ^ 0x1b6);
            row[460 - 203 ^ 0x103] = (short)(0x194 ^ 0x175);
            row[0x252 ^ 0x251] = (short)(568 - 452 ^ 0x17a);
            row[0x367 ^ 0x363] = (short)(873 - 558);
            row[777 - 421 ^ 0x161] = (short)(0x3a0 ^ 0x341);
            row[307 - 114 ^ 0xc7] = (short)(483 - 131 ^ 0x13a);
            row[797 - 790] = (short)(0x22e ^ 0x315);
            row[245 - 112 ^ 0x8d] = (short)(750 - 432 ^ 0x1df);
            row[475 - 98 ^ 0x170] = (short)(629 - 314);
            row[394 - 55 ^ 0x159] = (short)(658 - 194 ^ 0x131);
            angles[276 - 185 ^ 0x5b] = row;
            row = new short[710 - 237 ^ 0x1d2];
            row[135 - 135] = (short)(0x12f ^ 0x21);
            row[117 - 116] = (short)(0x39f ^ 0x318);
            row[704 - 370 ^ 0x14c] = (short)(0x1de ^ 0x1f3);
            row[845 - 384 ^ 0x1ce] = (short)(264 - 140 ^ 0x26);
            row[707 - 703] = (short)(626 - 177 ^ 0x146);
            row[0x383 ^ 0x386] = (short)(484 - 367 ^ 0x58);
            row[0x22c ^ 0x22a] = (short)(1262 - 992);
            row[0xdc ^ 0xdb] = (short)(366 - 231);
            row[427 - 98 ^ 0x141] = (short)(752 - 264 ^ 0x1c5);
            row[342 - 271 ^ 0x4e] = (short)(209 - 9 ^ 0x4f);
            row[0x398 ^ 0x392] = (short)(385 - 340);
            angles[441 - 252 ^ 0xbc] = row;
            row = new short[800 - 789];
            row[701 - 465 ^ 0xec] = (short)(0x214 ^ 0x2a0);
            row[748 - 747] = (short)(508 - 463);
            row[0xd ^ 0xf] = (short)(0x1a ^ 0x121);
            row[76 - 73] = (short)(0x279 ^ 0x2cd);
            row[371 - 367] = (short)(717 - 672);
            row[700 - 695] = (short)(0x30f ^ 0x234);
            row[0x1a0 ^ 0x1a6] = (short)(319 - 139);
            row[0xec ^ 0xeb] = (short)(588 - 384 ^ 0xe1);
            row[264 - 182 ^ 0x5a] = (short)(0x20f ^ 0x334);
            row[545 - 138 ^ 0x19e] = (short)(0x3a1 ^ 0x38c);
            row[0x74 ^ 0x7e] = (short)(378 - 63);
            angles[0x1ab ^ 0x1a9] = row;
            // This row assigns only indexes 1, 2, 4, 5, 7, 8, 9 and 10, so entries 0, 3 and 6 keep
            // the default 0.
            row = new short[0x2e ^ 0x25];
            row[758 - 332 ^ 0x1ab] = (short)(0x137 ^ 0x1b0);
            row[74 - 36 ^ 0x24] = (short)(268 - 43);
            row[0x326 ^ 0x322] = (short)(374 - 284 ^ 0xdd);
            row[0x2c8 ^ 0x2cd] = (short)(900 - 675);
            row[0x274 ^ 0x273] = (short)(0x27a ^ 0x2fd);
            row[239 - 131 ^ 0x64] = (short)(0x3a8 ^ 0x349);
            row[431 - 204 ^ 0xea] = (short)(245 - 224 ^ 0x92);
            row[558 - 548] = (short)(776 - 420 ^ 0x185);
            angles[815 - 812] = row;
            // Type must index hitFrames, tileOffsets and the four angle rows, and step must be at
            // most 10.
            if (actor.type <= EffectRenderer2.hitFrames.length - (124 - 123) && actor.type <= EffectRenderer2.tileOffsets.length - (40 - 39)
               && actor.type <= angles.length - (266 - 265) && this.step <= angles[actor.type].length - (362 - 204 ^ 0x9f)) {
               // The sprite sits at the actor position plus per-type offsets; actionId is divided
               // by scale unless it equals 0x33e ^ 0x1e87be = 2000000.
               GameScreen.addSpriteWithLevel(411 - 145 ^ 0x109, actor, actor.owner, actor.idX + EffectRenderer2.hitFrames[actor.type], actor.idY + EffectRenderer2.tileOffsets[actor.type], actor.actionId != (0x33e ^ 0x1e87be) ? actor.actionId / this.scale : actor.actionId, actor.axis, angles[actor.type][this.step]);
            }

            // With scale 3, the first two emissions rewind frameIndex3 to 0, then 1 after the
            // increment below. Three sprites therefore come out three calls apart, and after the
            // third the counter runs on toward 8.
            ++this.step;
            if (this.step < this.scale) {
               actor.frameIndex3 = (short)(372 - 372);
            }
         }

         // On even ticks in phase 1, spawns falling sprites 200 above the owner: one for kinds up
         // to 3, two for kinds 4 to 6, and four for kind 7 and above.
         if (this.tick % (820 - 818) == 0 && this.phase == 335 - 334) {
            int spawnCount = 740 - 739;
            if (this.frame < (0x3d7 ^ 0x3d0) && this.frame > (433 - 28 ^ 0x196)) {
               spawnCount = 275 - 273;
            } else if (this.frame >= (541 - 379 ^ 0xa5)) {
               spawnCount = 417 - 151 ^ 0x10e;
            }

            for(int n = 0x368 ^ 0x368; n < spawnCount; ++n) {
               FallingSprite sprite = new FallingSprite(this, actor.owner.idX, actor.owner.idY - (0x145 ^ 0x18d), actor.owner);
               // 2000517 - 517 = 2000000, the same value that skips the division above.
               if (actor.actionId != 2000517 - 517) {
                  sprite.count = actor.actionId / this.scale;
               } else {
                  sprite.count = actor.actionId;
               }

               EffectList.backList.addElement(sprite);
               // Each sprite also queues a back effect 15 above the actor, with argument 401 ^
               // 0x186 = 23.
               EffectList.addBack(actor.idX, actor.idY - (534 - 519), 719 - 318 ^ 0x186);
            }
         }

         // Runs after the checks above, so a rewind to 0 ends this call at 1.
         actor.frameIndex3 += 0x13d ^ 0x13c;
         // 56 ^ 0x39 = 1, so tick counts only in phase 1.
         if (this.phase == (117 - 61 ^ 0x39)) {
            ++this.tick;
         }
      }

   }

   public final void onTarget(Monster monster) {
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else.
    */
   private static int pickValue(int value) {
      switch (value) {
         case 1:
            return 604 - 191 ^ 0x19c;
         case 2:
            return 0x352 ^ 0x350;
         case 3:
            return 298 - 271 ^ 0x18;
         case 4:
            return 36 - 4 ^ 0x24;
         case 5:
            return 188 - 102 ^ 0x53;
         default:
            return 96 - 96;
      }
   }
}
