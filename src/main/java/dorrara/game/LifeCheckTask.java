/*
 * Menu action that gates the grid view on the player's br[20]. Zero or below shows the message in
 * strings[0]; otherwise it shows the screen's grid view and closes the menu. The static block
 * registers the class with Static.regClass and fills strings through cinitclone at class
 * initialisation, before execute can read strings[0].
 */
package dorrara.game;

import i.Static;

public final class LifeCheckTask implements MenuAction {
   private GameScreen2 screen;
   private static String[] strings;

   static {
      Static.regClass(230);
      cinitclone();
   }

   public LifeCheckTask(GameScreen2 screen) {
      this.screen = screen;
   }

   @Override
   public final void execute() {
      // Exactly 0 counts as blocked, same as a negative value.
      if (this.screen.player.br[20] <= 0) {
         Game.showMessage(strings[0]);
      } else {
         this.screen.gridView.show();
         Game.closeMenu();
      }
   }

   /**
    * Returns 1–5 unchanged and 0 otherwise, e.g. 9 gives 0.
    */
   private static int caseValue(int value) {
      switch (value) {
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

   public static void cinitclone() {
      // Sized for the single entry decodeStrings writes at index 0.
      strings = new String[1];
      decodeStrings("", 32838, strings, 0);
      "".toCharArray()[11] ^= 27421;
      int mask = 28563 << 16 | 26052;
   }

   // Each entry is stored as a length char followed by that many chars.
   private static void decodeStrings(String src, int key, String[] out, int start) {
      // Each char is XORed with key ^ seed, where seed cycles through seven values by index. The
      // buffer is then read as length-prefixed runs.
      char[] chars = src.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         int seed;
         switch (i % 7) {
            case 0:
               seed = 8367;
               break;
            case 1:
               seed = 29281;
               break;
            case 2:
               seed = 20685;
               break;
            case 3:
               seed = 47722;
               break;
            case 4:
               seed = 63999;
               break;
            case 5:
               seed = 35449;
               break;
            default:
               seed = 734;
         }

         chars[i] = (char)(chars[i] ^ (key ^ seed));
      }

      for (int i = 0; i < chars.length;) {
         int len = chars[i++];
         // start advances once per entry, so out needs room from start for every decoded entry;
         // intern lets equal strings share one instance.
         out[start++] = new String(chars, i, len).intern();
         i += len;
      }
   }
}
