/*
 * Action that runs when an entry is chosen from a list screen. It looks up the entry at the list's
 * selected index and shows a confirmation dialog with the entry's label and count. The dialog's
 * follow-up action is a SaveRecordAction built with this handler.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class ItemSelectHandler implements Action {
   /**
    * Screen whose selectedIndex picks the entry; it must list its entries in the same order as
    * items.
    */
   public final Screen list;
   private final Vector items;
   private static String[] strings;

   static {
      // Fills the three message pieces that execute joins together.
      Static.regClass(111);
      cinitclone();
   }

   public ItemSelectHandler(Screen list, Vector items) {
      this.list = list;
      this.items = items;
   }

   @Override
   public final void execute() {
      // A selectedIndex outside the vector's range makes elementAt throw.
      ItemEntry entry = (ItemEntry)this.items.elementAt(this.list.selectedIndex);
      // Message is strings[0] + label + strings[1] + count + strings[2].
      Game.showDialog(
         new StringBuffer(strings[0]).append(entry.label).append(strings[1]).append(entry.count).append(strings[2]).toString(),
         new SaveRecordAction(this)
      );
   }

   /**
    * Maps 1 to 5 to themselves and any other value to 0.
    */
   private static int position(int value) {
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

   // Entries are stored as a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      // Same scheme as the menu's decoder, but with its own seven masks, cycled by position mod 7.
      char[] chars = data.toCharArray();

      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
            case 0:
               mask = 49929;
               break;
            case 1:
               mask = 35515;
               break;
            case 2:
               mask = 8099;
               break;
            case 3:
               mask = 34221;
               break;
            case 4:
               mask = 62762;
               break;
            case 5:
               mask = 5333;
               break;
            default:
               mask = 35402;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 0;
      int index = offset;

      while (pos < chars.length) {
         int length = chars[pos++];
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   /**
    * Allocates the three slots that execute reads.
    */
   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 26822, strings, 0);
      "".toCharArray()[12] ^= 15622;
      int mask = 26621 << 16 | 12302;
   }

   public static void clears() {
   }
}
