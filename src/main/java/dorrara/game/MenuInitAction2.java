/*
 * A menu action that opens a menu titled labels[0], with two follow-up actions each built from
 * this one. Its labels are filled once in the static block by fillLabels.
 */
package dorrara.game;

import i.Static;

public final class MenuInitAction2 implements MenuAction {
   /**
    * Filled by cinitclone through fillLabels.
    */
   private static String[] labels;

   /**
    * The screen argument is not kept.
    */
   public MenuInitAction2(GameScreen2 screen) {
   }

   @Override
   public final void perform() {
      Game.openMenu(labels[0], new MenuInitAction(this), new RefreshScreenAction3(this));
   }

   /**
    * Values 1 to 5 map to themselves, and anything else maps to 0.
    */
   private static int mapSlot(int value) {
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

   /**
    * XORs each character with key ^ mask, where the mask repeats every 7 positions. It then splits
    * the result into length-prefixed strings stored from target[offset] onward.
    */
   private static void fillLabels(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 47262;
               break;
            case 1:
               mask = 36600;
               break;
            case 2:
               mask = 27785;
               break;
            case 3:
               mask = 26413;
               break;
            case 4:
               mask = 21248;
               break;
            case 5:
               mask = 23949;
               break;
            default:
               mask = 41190;
         }
         chars[i] ^= key ^ mask;
      }

      // each entry is a length character followed by that many characters
      int position = 0;
      int slot = offset;
      // Example: a decoded run made of a character with value 3 followed by three characters
      // yields one three-character label. A length running past the end, or more entries than
      // slots, throws.
      while (position < chars.length) {
         char length = chars[position];
         position++;
         // Interning makes equal labels share one String instance.
         target[slot] = new String(chars, position, length).intern();
         position += length;
         slot++;
      }
   }

   static {
      // Registers the class number with i.Static, then fills labels.
      Static.regClass(123);
      cinitclone();
   }

   public static void cinitclone() {
      labels = new String[1];
      fillLabels("", 29588, labels, 0);
      "".toCharArray()[2] ^= 16564;
   }

   public static void clears() {
   }
}
