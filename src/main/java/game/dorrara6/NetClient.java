/*
 * Per-skill counters for skill types 0 to 10, used to apply damage to the local player: recordUse
 * counts uses of a type that has a positive entry in BattleUnit.actionTable, and applyUse spends
 * one count to subtract a scaled amount from the player's hp when the target id matches. Both
 * treat a count as stale after more than 5000 ms since the last recorded use. Every method that
 * touches the arrays is synchronized on the class, so counts and lastUsed always change together.
 */
package game.dorrara6;

import g.Static;

public final class NetClient {
   private static int[] counts;
   private static long[] lastUsed;
   private static final long EXPIRY_MS = 5000L;

   static {
      Static.regClass(250);
      cinitclone();
   }

   private NetClient() {
   }

   public static synchronized void recordUse(byte skillType) {
      int idx = skillType;
      // Out-of-range types, including negative bytes, are ignored.
      if (idx >= 0 && idx < counts.length) {
         if (BattleUnit.actionTable != null && idx < BattleUnit.actionTable.length && BattleUnit.actionTable[idx] > 0) {
            long now = System.currentTimeMillis();
            // A gap over 5000 ms restarts the count before adding this use; counts stop at 1000.
            // Example: uses at 0, 2000 and 8000 ms give counts 1, 2, then 1.
            if (now - lastUsed[idx] > 5000L) {
               counts[idx] = 0;
            }

            lastUsed[idx] = now;
            if (counts[idx] < 1000) {
               counts[idx]++;
            }
         } else {
            // A type with no positive table entry has its count and time cleared instead of
            // counted.
            counts[idx] = 0;
            lastUsed[idx] = 0L;
         }

      }
   }

   public static synchronized void applyUse(short targetID, byte skillType) {
      try {
         int idx = skillType;
         if (idx >= 0 && idx < counts.length) {
            // A stale count is dropped and nothing is applied.
            if (System.currentTimeMillis() - lastUsed[idx] > 5000L) {
               counts[idx] = 0;
               return;
            }

            if (counts[idx] > 0 && Game.display != null && Game.display.player != null && BattleUnit.actionTable != null) {
               Mobile mob = Game.display.player;
               // Only a target equal to the player's charId is applied; a mismatch leaves the
               // count unspent.
               if (mob.charId != targetID) {
                  return;
               }

               if (idx < BattleUnit.actionTable.length && BattleUnit.actionTable[idx] > 0) {
                  counts[idx]--;
                  // Damage comes from ResourceTables.lookupScaled with the type and its table
                  // value; hp is floored at 0, and refresh runs even when the damage is 0 or less.
                  int damage = ResourceTables.lookupScaled(idx, BattleUnit.actionTable[idx]);
                  if (damage > 0) {
                     mob.hp -= damage;
                     if (mob.hp < 0) {
                        mob.hp = 0;
                     }
                  }

                  mob.refresh();
                  return;
               }

               // A type whose table entry is no longer positive loses its pending count.
               counts[idx] = 0;
               return;
            }
         }
      } catch (Exception e) {
      }

   }

   public static synchronized void resetAll() {
      for(int i = 0; i < counts.length; ++i) {
         counts[i] = 0;
         lastUsed[i] = 0L;
      }

   }

   public static void cinitclone() {
      // Eleven slots each, so valid skill types are 0 to 10.
      counts = new int[11];
      lastUsed = new long[11];
   }

   private static int keyFor(int value) {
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
}
