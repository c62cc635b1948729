/*
 * Runs a short burst effect. The constructor launches one Spark per entry of a fixed speed table
 * from a start point. Each call to update eases every spark toward its end point and spawns trail
 * effects through EffectList. A spark that arrives throws a five-effect scatter and is dropped.
 * Once no sparks are left, the object sets finished. It then ticks each actor in the Vector it was
 * given and posts a floating text above it, one text when the actor's count before the tick was
 * positive and another otherwise.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class FloatingLabels extends AnimatedSprite5 {
   /**
    * Holds the live sparks. update removes each one once it arrives, and an empty Vector is what
    * switches update to the actor phase.
    */
   private Vector particles;
   /**
    * Actors to report on when the sparks are gone. Null entries are skipped.
    */
   private Vector items;
   private int[] speeds;
   /**
    * Label table with two entries, filled by cinitclone. Entry 0 is the prefix for the count text
    * and entry 1 is used on its own.
    */
   private static String[] strings;

   static {
      Static.regClass(65);
      // Fills strings once at class load, after the registration call, so the table exists before
      // any instance can run update.
      cinitclone();
   }

   public FloatingLabels(int x, int y, Vector targets) {
      this.particles = new Vector();
      // Holds twelve entries, one per spark. Slots 1 to 11 are set below and slot 0 keeps Java's
      // default of 0, so the loop still launches twelve sparks.
      int[] values = new int[44 - 14 ^ 0x12];
      values[297 - 216 ^ 0x50] = 282 - 252;
      values[90 - 88] = 660 - 218 ^ 0x186;
      values[696 - 693] = 581 - 491;
      values[0xee ^ 0xea] = 280 - 139 ^ 0xf5;
      values[855 - 850] = 0xe5 ^ 0x73;
      values[482 - 167 ^ 0x13d] = 694 - 514;
      values[121 - 83 ^ 0x21] = 215 - 5;
      values[0x296 ^ 0x29e] = 232 - 35 ^ 0x35;
      values[787 - 404 ^ 0x176] = 832 - 562;
      values[698 - 688] = 0x246 ^ 0x36a;
      values[909 - 898] = 341 - 11;
      this.speeds = values;
      this.particles = new Vector();
      this.items = new Vector();
      // Keeps the caller's Vector itself rather than a copy, so changes the caller makes to it
      // before the sparks end are what update reports on.
      this.items = targets;

      for(int i = 0x16 ^ 0x16; i < this.speeds.length; ++i) {
         this.particles.addElement(new Spark(this, x, y, this.speeds[i]));
      }

   }

   public final void update() {
      for(int i = 0x2f1 ^ 0x2f1; i < this.particles.size(); ++i) {
         Spark spark;
         if((spark = (Spark)this.particles.elementAt(i)) != null) {
            // move halfway toward the end point, snapping once the step is zero
            if(spark.startX != spark.endX) {
               // Example: start 0, end 10 steps 0, 5, 7, 8, 9, then (10-9)>>1 is 0 and it snaps to
               // 10. Going backward, -1>>1 stays -1, so the last step lands exactly.
               if((spark.endX - spark.startX >> (731 - 268 ^ 0x1ce)) == 0) {
                  spark.startX = spark.endX;
               } else {
                  spark.startX += spark.endX - spark.startX >> 73 - 72;
               }
            }

            if(spark.startY != spark.endY) {
               if((spark.endY - spark.startY >> (500 - 114 ^ 0x183)) == 0) {
                  spark.startY = spark.endY;
               } else {
                  spark.startY += spark.endY - spark.startY >> 249 - 248;
               }
            }

            // Arrival needs both axes at their ends. The flag is stored on the spark so the burst
            // and the removal below both see it.
            if(spark.startX == spark.endX && spark.startY == spark.endY) {
               spark.finished = (0x1cd ^ 0x1cc) != 0;
            }

            if(spark.finished) {
               // Arrival burst of five effects around the end point: x shifted by nextRandom(10)
               // minus 5, y by nextRandom(10) minus 10.
               for(int j = 789 - 789; j < (0x37b ^ 0x37e); ++j) {
                  EffectList.addFlying(spark.startX + AssetCache.nextRandom(0x1a9 ^ 0x1a3) - (671 - 282 ^ 0x180), spark.startY + AssetCache.nextRandom(415 - 405) - (592 - 103 ^ 0x1e3), 0x396 ^ 0x38a);
               }
            } else {
               // While still moving, two trail effects are spawned at the spark's current point on
               // every call.
               EffectList.addFlying(spark.startX, spark.startY, 0xbb ^ 0xb4);
               EffectList.addFlying(spark.startX, spark.startY, 683 - 634);
            }

            if (spark.finished) {
               this.particles.removeElement(spark);
            }
         }
      }

      // This branch repeats on each later update while the list stays empty, ticking the actors
      // again each time.
      if(this.particles.size() == 0) {
         this.finished = (0x1b4 ^ 0x1b5) != 0;

         for (int i = 783 - 783; i < this.items.size(); ++i) {
            Actor actor;
            if ((actor = (Actor)this.items.elementAt(i)) != null) {
               // The count is read before tick, so the label shows the pre-tick value whatever
               // tick does to it.
               int count = actor.count;
               actor.tick();
               if (count > 0) {
                  // Both branches pass the same placement: x at idX, y 15 above idY plus height,
                  // and the same trailing arguments. Only the text differs.
                  Game.display.addFloatingText((new StringBuffer(strings[(657 - 262 ^ 0x17e) - (310 - 63 ^ 2)])).append(count).toString(), 151 - 105 ^ 0x2e, actor.idX, actor.idY + actor.height - (389 - 277 ^ 0x7f), 522 - 521, 0x1b3 ^ 0xfffffe4d);
               } else {
                  Game.display.addFloatingText(strings[(0x8b ^ 0xfe) - (485 - 442 ^ 0x5f)], 612 - 134 ^ 0x1de, actor.idX, actor.idY + actor.height - (0x19d ^ 0x192), 399 - 396 ^ 2, -119 - 328 ^ 0x1bf);
               }
            }
         }
      }
   }

   
    /**
     * Maps ids 1 to 5 to themselves and any other id to 0.
     */
    private static int toSlot(int id) {
        switch (id) {
            case 1:
                return 250 - 249;
            case 2:
                return 506 - 445 ^ 0x3F;
            case 3:
                return 267 - 264;
            case 4:
                return 0x2C7 ^ 0x2C3;
            case 5:
                return 0xF5 ^ 0xF0;
            default:
                return 492 - 269 ^ 0xDF;
        }
    }

    /**
     * Each char is XORed with key and one of seven position constants chosen by i % 7. The result
     * is then read as runs of a length char followed by that many chars, each run interned into
     * table from baseIndex on. A length running past the end makes new String throw.
     */
    private static void decodeStrings(String data, int key, String[] table, int baseIndex) {
        char[] chars = data.toCharArray();

        for (int i = 0x2e8 ^ 0x2e8; i < chars.length; i++) {
            int idx = i % (649 - 642);
            int xorKey;

            switch (idx) {
                case 0:
                    xorKey = 0x223 ^ 0x878d;
                    break;
                case 1:
                    xorKey = 20821 - 568;
                    break;
                case 2:
                    xorKey = 0xf9 ^ 0x648;
                    break;
                case 3:
                    xorKey = 0x2b8 ^ 0xbdc;
                    break;
                case 4:
                    xorKey = 40625 - 479 ^ 0x2f;
                    break;
                case 5:
                    xorKey = 7337 - 513;
                    break;
                default:
                    xorKey = 0x36f ^ 0x1cc9;
                    break;
            }

            // Decrypt character
            chars[i] = (char) (chars[i] ^ (key ^ xorKey));
        }

        int strIndex = 416 ^ 416;
        int pos = 0x1a0 ^ 0x1a0;
        while (pos < chars.length) {
            int len = chars[pos++];
            table[baseIndex + strIndex] = (new String(chars, pos, len)).intern();
            pos += len;
            strIndex++;
        }
    }
    public static void cinitclone() {
        // Two entries, filled starting at index 0.
        strings = new String[(654 - 70 ^ 0x12C) - (630 - 132 ^ 0x11) ^ 656 - 269];
        FloatingLabels.decodeStrings("", 22625 - 126 - (766 - 383 ^ 0xe2), strings, (0x55 ^ 0x163) - (0xb5 ^ 0xd8) ^ 463 - 262);
        "".toCharArray()[795 - 784] ^= 0x388 ^ 0x5245;
        int value = (0x184 ^ 0x6f1d) << (553 - 422 ^ 0x93) | 18220 - 58;
    }
    public static void clears() {}
}
