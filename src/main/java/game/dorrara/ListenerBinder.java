/*
 * An Action that asks the user to confirm, showing a message from its one-entry string table and
 * passing a ResetGameAction2 built around this binder. The constructor stores nothing from the
 * screen it is given. decodeStrings fills the table while the class initialises.
 */
package game.dorrara;

import b.Static;

public final class ListenerBinder implements Action {
   private static String[] strings;

   static {
      Static.regClass(315);
      cinitclone();
   }

   public ListenerBinder(Screen screen) {
   }

   public final void execute() {
      // The index works out to 781 - (626 ^ 383) = 781 - 781 = 0, the table's single entry.
      Game.showConfirm(strings[841 - 60 - (626 ^ 383)], new ResetGameAction2(this));
   }

   private static int keyPart(int index) {
      switch(index) {
         case 1:
            // keyPart gives back its argument for 1 through 5, since 599 ^ 598 is 1 and 796 ^ 792
            // is 4, and 0 otherwise.
            return 0 ^ 599 ^ 598;
         case 2:
            return 2 - 0;
         case 3:
            return 3;
         case 4:
            return 0 ^ 796 ^ 792;
         case 5:
            return 5;
         default:
            return 0;
      }
   }

   // Unpacks the encoded string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int seed, String[] table, int offset) {
      char[] chars = packed.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int key;
         switch(pos % 7) {
            case 0:
               // Like the other tables, the key cycles with period 7 and is combined with seed
               // 21409 from cinitclone.
               key = 62066;
               break;
            case 1:
               key = 25563;
               break;
            case 2:
               key = 57039;
               break;
            case 3:
               key = 56222;
               break;
            case 4:
               key = 51190;
               break;
            case 5:
               key = 51896;
               break;
            default:
               key = 29551;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ seed);
      }

      pos = 0;

      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   // Rebuilds the static string table.
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 21409, strings, 0);
      "".toCharArray()[5] ^= 23345;
      int i = 32429 << 16 | 16489;
   }

   public static void clears() {
   }
}
