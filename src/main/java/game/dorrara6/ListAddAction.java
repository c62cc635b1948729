/*
 * An Action that opens Game.popup with text from its strings table and a PurchaseAction2 wrapping
 * this action, then records that popup as Game.activePopup. The static initializer registers the
 * class with Static.regClass and builds the strings table through cinitclone before any instance
 * can exist.
 */
package game.dorrara6;

import g.Static;

public final class ListAddAction implements Action {
   /**
    * Menu screen this action belongs to, set once by the constructor and reachable by the
    * PurchaseAction2 through this action.
    */
   public final MenuScreen3 owner;
   /**
    * Decoded text table; run2 passes entry 0 to the popup.
    */
   private static String[] strings;

   static {
      Static.regClass(253);
      cinitclone();
   }

   public ListAddAction(MenuScreen3 owner) {
      this.owner = owner;
   }

   public final void run2() {
      // The popup is opened first and only then stored as the active popup, so activePopup never
      // points at a popup that has not been opened by this call.
      Game.popup.open(strings[0], new PurchaseAction2(this), 3, 10, true);
      Game.activePopup = Game.popup;
   }

   /**
    * Returns 1 through 5 unchanged and maps every other value, including 0 and negatives, to 0.
    */
   private static int keyFor(int value) {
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

   // Unmasks the data with a 7-char rolling key, then splits it into length-prefixed strings.
   private static void decodeStrings(String data, int key, String[] out, int start) {
      // Each char is XORed with the key combined with one of seven masks chosen by pos % 7, so the
      // mask repeats every seven chars; pos 8 uses the mask of pos 1.
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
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

      // Each record is a length char followed by that many chars, stored as interned Strings from
      // out[start] onward; out must have a slot per record.
      int pos = 0;
      int index = start;
      while (pos < chars.length) {
         char len = chars[pos];
         pos++;
         out[index] = new String(chars, pos, len).intern();
         pos += len;
         index++;
      }
   }

   public static void cinitclone() {
      // One slot, filled from index 0 by the decode below.
      strings = new String[1];
      decodeStrings("", 15900, strings, 0);
      "".toCharArray()[8] ^= 25695;
      int i = 0x0E9A62F8;
   }

   public static void clears() {
   }
}
