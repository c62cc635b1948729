/*
 * Holds one shared ConfigHolder, created by the static initializer after class id 202 is
 * registered with Static; defaultLevel starts at -1.
 */
package game.dorrara2;

import c.Static;

public final class ConfigHolder {
   public static ConfigHolder instance;
   public int defaultLevel = -1;
   static {
      Static.regClass(202);
      cinitclone();
   }

   public static void cinitclone() {
      // Each call replaces instance, so values set on the previous object are lost.
      instance = new ConfigHolder();
   }

   public static void clears() {
   }

    private static int pickValue(int key) {
        switch (key) {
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
        }
        return 0;
    }
}
