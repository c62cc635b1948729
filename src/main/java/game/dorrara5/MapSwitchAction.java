/*
 * Action attached to a MenuScreen2. When run, it opens the shared Game.context message box with
 * its decoded title and a BuyCommand2 bound to this action, then records that box as Game.loaded.
 * The title lives in the static strings array, filled once during class initialization by
 * cinitclone through decodeStrings.
 */
package game.dorrara5;

import f.Static;

public final class MapSwitchAction implements Action {

   public final MenuScreen2 host;
   private static String[] strings;

   static {
      Static.regClass(253);
      cinitclone();
   }


   public MapSwitchAction(MenuScreen2 host) {
      this.host = host;
   }

   public final void execute() {
      // (39 & 63) is 39, which is non-zero, so the last argument is always true; 3 and 10 are
      // passed as given.
      Game.context.open(strings[0], new BuyCommand2(this), 3, 10, (39 & 63) != 0);
      MessageBox2 dialog;
      // Assigned after open, so Game.loaded refers to a box that is already set up.
      Game.loaded = dialog = Game.context;
   }

   private static int indexOrZero(int i) {
      switch(i) {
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

   // Unmasks the data, then reads entries stored as a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         // Each char is XORed with the key and one of seven masks picked by position mod 7.
         switch(pos % 7) {
         case 0:
            mask = 2736;
            break;
         case 1:
            mask = 2497;
            break;
         case 2:
            mask = 28827;
            break;
         case 3:
            mask = 48568;
            break;
         case 4:
            mask = 31163;
            break;
         case 5:
            mask = 40790;
            break;
         default:
            mask = 15463;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         // The first char of each entry gives its length; the chars after it form the entry.
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("",
            15900, strings, 0);
      int i = 0x0e9a62f8;
   }

   public static void clears() {}

}
