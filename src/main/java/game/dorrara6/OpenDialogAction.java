/*
 * Action that opens the shared Game.dialogs popup with this class's first decoded string and a
 * Callback2 built from this action and the item model. It then makes that popup the active one,
 * and BaseScreen.render holds back the screen's own drawing while a popup is active. The static
 * initialiser registers the class and runs cinitclone, so the strings are filled in once, before
 * any instance runs.
 */
package game.dorrara6;

import g.Static;

public final class OpenDialogAction implements Action {

   public final ItemOptionsAction screen;
   private final Item model;
   private static String[] strings;

   static {
      Static.regClass(167);
      cinitclone();
   }


   public OpenDialogAction(ItemOptionsAction screen, Item model) {
      this.screen = screen;
      this.model = model;
   }

   public final void run2() {
      Game.dialogs.open(strings[0], new Callback2(this, this.model), 3, 10, true);
      // Set after open returns, so the popup is already configured by the time screens see a
      // non-null activePopup.
      Popup popup = Game.activePopup = Game.dialogs;
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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

   // Unmasks the blob and splits it into length-prefixed strings, stored from the given offset on.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();

      // Each char is XORed with the key and with one of seven masks picked by position modulo 7,
      // so chars 0, 7 and 14 share a mask; applying the same XOR again restores the input.
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 7989;
            break;
         case 1:
            mask = 38228;
            break;
         case 2:
            mask = 58151;
            break;
         case 3:
            mask = 2127;
            break;
         case 4:
            mask = 31886;
            break;
         case 5:
            mask = 3556;
            break;
         default:
            mask = 23719;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      // After unmasking, the data is a run of pieces, each one length char followed by that many
      // chars. For example, unmasked chars 2,'a','b',1,'c' store "ab" at out[offset] and "c" at
      // out[offset+1]. The out array needs one free slot per piece.
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         // Interned so that equal decoded strings share a single instance.
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 21650, strings, 0);
      "".toCharArray()[17] ^= 20984;
      int seed = 26138 << 16 | 4712;
   }

   public static void clears() {}

}
