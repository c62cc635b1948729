/*
 * Menu action that builds a pop-up list for a ListMenu and shows it through Game.menu, passing 0
 * as the second argument. The entry tied to RemoveItemTask2 is added only when the owner's
 * selected index is not 0. The entry tied to TaskWrapper is always added. Both entry labels come
 * from the static initializer, which registers the class with Static and then fills labels through
 * decodeLabels.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MainMenuBuilder implements MenuAction {
   public final ListMenu owner;
   private static String[] labels;

   static {
      // Registration runs first, then the labels are filled, both when the class initializes.
      Static.regClass(269);
      cinitclone();
   }

   public MainMenuBuilder(ListMenu owner) {
      this.owner = owner;
   }

   public final void execute() {
      Vector vector = new Vector();
      // When index 0 is selected the list holds a single entry, so the TaskWrapper entry sits at
      // position 0 instead of 1.
      if (ListMenu.getSelectedIndex(this.owner) != 0) {
         vector.addElement(new SceneElement(labels[0], new RemoveItemTask2(this)));
      }

      vector.addElement(new SceneElement(labels[1], new TaskWrapper(this)));
      Game.menu.show(vector, 0);
   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other value.
    */
   private static int flagValueFor(int value) {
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
   private static void decodeLabels(String encoded, int seed, String[] out, int start) {
      char[] chars = encoded.toCharArray();
      int l = chars.length;

      // The key cycles every 7 chars by i % 7, and every char is also XORed with seed, so the same
      // input char decodes differently at different positions.
      for (int i = 0; i < l; i++) {
         int key;
         switch (i % 7) {
            case 0:
               key = 487 ^ 26922;
               break;
            case 1:
               key = 175 ^ 13249;
               break;
            case 2:
               key = 487 ^ 17996;
               break;
            case 3:
               key = 7818 - 369;
               break;
            case 4:
               key = 951 ^ 2044;
               break;
            case 5:
               key = 45444 - 370 ^ 51;
               break;
            default:
               key = 19627 - 882;
         }

         chars[i] = (char)(chars[i] ^ seed ^ key);
      }

      int pos = 0;
      int idx = start;

      // Each record is a length char followed by that many chars; e.g. a length of 3 takes the
      // next three chars as one string and moves pos on by 3, filling out from start onward.
      while (pos < chars.length) {
         char len = chars[pos++];
         // Interning makes equal decoded labels share one String instance.
         out[idx] = (new String(chars, pos, len)).intern();
         pos += len;
         idx++;
      }
   }

   /**
    * Room for exactly two labels, which execute reads as labels[0] and labels[1].
    */
   public static void cinitclone() {
      labels = new String[2];
      decodeLabels("", 59536 - 388 - (958 ^ 184), labels, 0);
      "".toCharArray()[11] ^= 17070 - 262 ^ 144;
      int mask = 10327 - 867 << 16 | 3034 - 46;
   }

   public static void clears() {
   }
}
