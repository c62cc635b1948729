package dorrara;

import unnamed.Static;

public final class Screen implements Action {
   private static String[] strings;

   static {
      Static.regClass(123);
      cinitclone();
   }

   public Screen(GameScreen screen) {
   }

   public final void run5() {
      Game.showConfirm(Screen.strings[0], new InitMenuAction(this), new ResumeCommand(this));
   }

   // Decodes length-prefixed strings into q, starting at index rl
   private static void decode(String encoded, int seed, String[] q, int rl) {
      char[] values = encoded.toCharArray();
      for (int cnt = '\u0000'; cnt < values.length; cnt++) {
         int h;
         switch (cnt % 7) {
            case 0:
               h = 47262;
               break;
            case 1:
               h = 36600;
               break;
            case 2:
               h = 27785;
               break;
            case 3:
               h = 26413;
               break;
            case 4:
               h = 21248;
               break;
            case 5:
               h = 23949;
               break;
            default:
               h = 41190;
         }
         values[cnt] ^= (char) (seed ^ h);
      }
      for (int j = '\u0000'; j < values.length;) {
         int n = values[j];
         j++;
         q[rl] = new String(values, j, n).intern();
         j += n;
         rl++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decode("", 29588, strings, 0);
      "".toCharArray()[2] ^= 16564;
   }

   public static void clears() {
   }
}
