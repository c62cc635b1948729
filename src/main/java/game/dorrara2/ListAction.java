/*
 * Command for an ItemListView that shows an alert and stops when the list has no rows. Otherwise
 * it asks for confirmation and hands a RemoveEntryAction built on this action to the confirm
 * dialog.
 */
package game.dorrara2;

import c.Static;

public final class ListAction implements Command2 {
   public final ItemListView menu;
   private static String[] strings;

   static {
      // Registers the class under id 305 before the string table is built, so both messages are
      // ready for execute.
      Static.regClass(305);
      cinitclone();
   }

   public ListAction(ItemListView menu) {
      this.menu = menu;
   }

   public final void execute() {
      // Checking size first means the confirm dialog and its RemoveEntryAction are never created
      // for an empty list.
      if (this.menu.rows.size() == 0) {
         Game.showAlert(strings[0]);
         return;
      }

      // The menu field is public so that RemoveEntryAction, given this action, can reach the list.
      Game.showConfirm(strings[1], new RemoveEntryAction(this));
   }

   private static int intConstant(int value) {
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

   // Unmasks the packed table with a rotating XOR mask, then splits it into length-prefixed entries.
   private static void decryptStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 35820;
            break;
         case 1:
            mask = 24699;
            break;
         case 2:
            mask = 39374;
            break;
         case 3:
            mask = 52317;
            break;
         case 4:
            mask = 62024;
            break;
         case 5:
            mask = 65327;
            break;
         default:
            mask = 38534;
            break;
         }
         // The mask rotates through seven values by position modulo 7 and is combined with the key
         // before the XOR.
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         // Each length-prefixed entry fills the next slot; the array must be large enough for
         // every entry in the data.
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Two slots, one for the alert and one for the confirmation text.
      strings = new String[2];
      decryptStrings("", 60061, strings, 0);
      "".toCharArray()[11] ^= 11899;
      int i = 22508 << 16 | 22263;
   }

   public static void clears() {
   }
}
