/*
 * Tracks, for 11 slots, how many recent uses were recorded and when the last one happened, and
 * turns each recorded use into one health deduction on the local player. recordUse counts uses
 * only for slots whose Actor2.saveData entry is positive; useSkill later consumes one count and
 * subtracts the damage from LookupTables.scaledShortAt. A count older than 5000 ms since the last
 * recordUse is discarded by either method. Every method that touches the arrays is synchronized on
 * the class, so the two arrays change together.
 */
package game.dorrara5;

import f.Static;

public final class SkillCooldown {
   private static int[] useCounts;
   /**
    * Holds the time of the last recordUse per slot; useSkill reads it but never updates it.
    */
   private static long[] lastUsed;
   private static final long EXPIRY_MS = 5000L;

   static {
      Static.regClass(250);
      cinitclone();
   }

   private SkillCooldown() {}

   public static synchronized void recordUse(byte slot) {
      byte index = slot;
      if(index >= 0 && index < useCounts.length) {
         if(Actor2.saveData != null && index < Actor2.saveData.length && Actor2.saveData[index] > 0) {
            long now = System.currentTimeMillis();
            // A gap above 5000 ms starts a fresh count: uses at 0 and 2000 ms give 2, and a third
            // at 8000 ms gives 1.
            if(now - lastUsed[index] > 5000L) {
               useCounts[index] = 0;
            }

            lastUsed[index] = now;
            if(useCounts[index] < 1000) {
               ++useCounts[index];
            }
         } else {
            useCounts[index] = 0;
            lastUsed[index] = 0L;
         }
      }

   }

   public static synchronized void useSkill(short ownerId, byte slot) {
      try {
         byte index = slot;
         if(index < 0 || index >= useCounts.length) {
            return;
         }

         // The window runs from the last recordUse, so consuming counts never extends it.
         if(System.currentTimeMillis() - lastUsed[index] > 5000L) {
            useCounts[index] = 0;
            return;
         }

         if(useCounts[index] <= 0 || Game.display == null || Game.display.player == null || Actor2.saveData == null) {
            return;
         }

         GameCanvas actor = Game.display.player;
         // Health is deducted only when the player's cursorRow2 matches ownerId.
         if(actor.cursorRow2 != ownerId) {
            return;
         }

         if(index >= Actor2.saveData.length || Actor2.saveData[index] <= 0) {
            useCounts[index] = 0;
            return;
         }

         --useCounts[index];
         int damage = LookupTables.scaledShortAt(index, Actor2.saveData[index]);
         if(damage > 0) {
            actor.health -= damage;
            if(actor.health < 0) {
               // 490 ^ 490 is 0, so health is clamped at zero.
               actor.health = 490 ^ 490;
            }
         }

         // Runs even when damage is zero or less, after the count has already been consumed.
         actor.refreshLook();
      } catch (Exception e) {
         ;
      }

   }

   public static synchronized void resetAll() {
      for(int i = 0; i < useCounts.length; ++i) {
         useCounts[i] = 0;
         lastUsed[i] = 0L;
      }

   }

   public static void cinitclone() {
      // Both arrays start at zero, so the first recordUse on any slot always restarts its count.
      useCounts = new int[11];
      lastUsed = new long[11];
   }

   private static int indexOrZero(int i) {
      switch(i) {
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

   public static void clears() {}

}
