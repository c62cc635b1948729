/*
 * Holds one shared Settings instance whose offset starts at -1; the static initializer creates it
 * after registering the class with Static.
 */
package dorrara.game;

import i.Static;

public final class Settings {
   public static Settings instance;
   public int offset = -1;

   static {
      Static.regClass(202);
      cinitclone();
   }

   public static void cinitclone() {
      instance = new Settings();
   }

   public static void clears() {
   }

   /**
    * Returns 0 through 5 unchanged and 0 otherwise.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 0:
      default:
         return 429 - 416 ^ 13;
      case 1:
         return 0x358 ^ 0x359;
      case 2:
         return 2;
      case 3:
         return 188 - 110 ^ 77;
      case 4:
         return 124 - 120;
      case 5:
         return 793 - 426 ^ 362;
      }
   }
}
