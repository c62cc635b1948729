/*
 * Menu action that offers two choices through Game.menu. Each choice is labelled strings[0]
 * followed by a number. Each is bound to a GridCellCommand that carries its position and the index
 * this task was built with. The label string is filled by decodeStrings when the class
 * initializes, after the class registers with Static.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MenuItemsTask implements MenuAction {
   private final int index;
   /**
    * Filled once at class initialization; execute reads only strings[0].
    */
   private static String[] strings;

   static {
      Static.regClass(268);
      cinitclone();
   }

   public MenuItemsTask(GameState3 state, int index) {
      // Only index is kept; every GridCellCommand this action builds receives it.
      this.index = index;
   }

   public final void execute() {
      Vector vector = new Vector();

      // The numeric suffix is 7 + i * 2, so i = 0 gives 7 and i = 1 gives 9.
      for (int i = 0; i < 2; i++) {
         vector.addElement(new SceneElement(new StringBuffer(strings[0]).append(7 + i * (913 - 911)).toString(), new GridCellCommand(this, i, this.index)));
      }

      Game.menu.show(vector, 2);
   }

   /**
    * Maps 1 through 5 to themselves and other values to 0.
    */
   private static int countValueFor(int value) {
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

   // XORs the data with a rotating key, then splits it into length-prefixed strings
   private static void decodeStrings(String encoded, int seed, String[] out, int start) {
      char[] chars = encoded.toCharArray();
      int l = chars.length;

      // The key is chosen by i % 7 and combined with seed, so each char's mask repeats every seven
      // positions.
      for (int i = 0; i < l; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 63477 - 187 ^ 453;
               break;
            case 1:
               key = 27171 - 176 ^ 491;
               break;
            case 2:
               key = 8667 - 150 ^ 313;
               break;
            case 3:
               key = 8554 - 404 ^ 4;
               break;
            case 4:
               key = 23527 - 456 ^ 124;
               break;
            case 5:
               key = 31853 - 487;
               break;
            default:
               key = 39850 - 148 ^ 419;
         }

         chars[i] = (char)(chars[i] ^ seed ^ key);
      }

      int pos = 0;
      int idx = start;

      // Reads a length char, then that many chars as one interned string, then the next record;
      // e.g. length 2 consumes three chars in all.
      while (pos < chars.length) {
         char len = chars[pos++];
         out[idx] = (new String(chars, pos, len)).intern();
         pos += len;
         idx++;
      }
   }

   /**
    * A single slot, matching the one strings[0] read in execute.
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", (453 ^ 55636) - (122 ^ 933), strings, 0);
      "".toCharArray()[3] ^= 25281 - 462 ^ 473;
      int mask = (20772 - 59 ^ 243) << 16 | 32408 - 37;
   }

   public static void clears() {
   }
}
