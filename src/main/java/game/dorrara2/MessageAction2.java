/*
 * Command that only shows one alert, taken from its single-entry string table. The
 * ConfirmDialogCommand passed to the constructor is not kept.
 */
package game.dorrara2;

import c.Static;

public final class MessageAction2 implements Command2 {
   private static String[] strings;

   static {
      // Registers the class under id 303 before the table is built, so strings[0] is set before
      // execute.
      Static.regClass(303);
      cinitclone();
   }

   public MessageAction2(ConfirmDialogCommand source) {
   }

   public final void execute() {
      Game.showAlert(strings[0]);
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
            mask = 12098;
            break;
         case 1:
            mask = 26649;
            break;
         case 2:
            mask = 51788;
            break;
         case 3:
            mask = 46248;
            break;
         case 4:
            mask = 28466;
            break;
         case 5:
            mask = 9379;
            break;
         default:
            mask = 24270;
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
         // Each length-prefixed entry fills the next slot starting at offset, and the table here
         // has room for only one.
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // One slot, read by execute as strings[0].
      strings = new String[1];
      decryptStrings("", 53590, strings, 0);
      "".toCharArray()[11] ^= 1350;
      int i = 26115 << 16 | 9252;
   }

   public static void clears() {
   }
}
