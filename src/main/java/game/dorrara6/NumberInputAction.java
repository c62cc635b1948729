/*
 * Reads an integer from the debug text field and sends it through PacketSender. It then reports
 * success or failure using a two-entry message table that decodeStrings fills at class load.
 */
package game.dorrara6;

import g.Static;

public final class NumberInputAction implements Action {
   private static String[] strings;

   static {
      Static.regClass(56);
      cinitclone();
   }

   public NumberInputAction(MainMenuScreen screen) {
   }

   public final void run2() {
      String text;
      // Empty input does nothing and leaves the dialog open.
      if (!(text = Game.debugMode.textField.getText()).equals("")) {
         try {
            // Non-numeric text makes parseInt throw into the catch. The dialog closes only after a
            // successful send.
            PacketSender.getInstance().sendIntNoFlush(Integer.parseInt(text));
            // The index reduces to 0, the success message.
            Game.showMessage(strings[10 ^ 8 ^ 2 ^ 0]);
            Game.display.closeDialog();
         } catch (Exception e) {
            // The index reduces to 1 (235 ^ 234), the failure message. The catch also takes
            // exceptions from the send itself.
            Game.showMessage(strings[613-271-(872-765) ^ (683-497 ^ 80)]);
            return;
         }

      }
   }

   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 502-118 ^ 385;
         case 2:
            return 872-370 ^ 500;
         case 3:
            return 458-427 ^ 28;
         case 4:
            return 909-476 ^ 437;
         case 5:
            return 781 ^ 776;
         default:
            return 510-316 ^ 194;
      }
   }

   // Unmasks the packed text and splits it into length-prefixed entries of the target array.
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars;
      int length = (chars = packed.toCharArray()).length;

      int pos;
      int slot;
      int mask;
      for(pos = 566 ^ 566; pos < length; ++pos) {
         // Masks repeat every seven characters, and each is combined with the key before the XOR.
         switch(pos % (160 ^ 167)) {
            case 0:
               mask = 747 ^ 29218;
               break;
            case 1:
               mask = 64484-365 ^ 312;
               break;
            case 2:
               mask = 253 ^ 12095;
               break;
            case 3:
               mask = 384 ^ 42082;
               break;
            case 4:
               mask = 43319-964;
               break;
            case 5:
               mask = 198 ^ 44054;
               break;
            default:
               mask = 15800-66;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 927 ^ 927;

      // Each entry is one length character followed by that many characters. target needs a free
      // slot for every entry from offset on, and a length running past the end throws.
      for(slot = offset; pos < length; ++slot) {
         char size = chars[pos];
         ++pos;
         target[slot] = (new String(chars, pos, size)).intern();
         pos += size;
      }
   }

   public static void cinitclone() {
      // Two slots, the indexes run2 reads; decoding fills them from slot 0.
      strings = new String[1218-648-(396 ^ 948)];
      decodeStrings("", 34245-299-(185-28 ^ 251) ^ 995-525, strings, 1146-419 ^ 261 ^ (965-276 ^ 355));
      "".toCharArray()[825 ^ 823] ^= 839 ^ 17462;
      int packedKey = (2782-316 ^ 119) << 600-584 | 21455-75;
   }

   public static void clears() {
   }
}
