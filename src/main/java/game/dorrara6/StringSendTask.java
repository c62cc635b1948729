/*
 * Opens a map-screen dialog. When run, it calls MapScreen.showDialog on the owner with mode 1, the
 * stored text and strings[0]. strings is filled once, when the class loads, by XOR-decoding a
 * packed table.
 */
package game.dorrara6;

import g.Static;

public final class StringSendTask implements Action {

   private MapScreen owner;
   private final String text;
   private static String[] strings;


   public StringSendTask(MapScreen owner, String text) {
      this.owner = owner;
      this.text = text;
   }

   public final void run2() {
      // The stored text is passed as the dialog content, and strings[0] is the second text
      // argument.
      MapScreen.showDialog(this.owner, 1, this.text, strings[0]);
   }

   private static int pickValue(int value) {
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

   // Decodes length-prefixed strings, XORing each char with the key and a position-dependent mask.
   private static void xorStrings(String packed, int key, String[] out, int start) {
      char[] chars = packed.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 19952;
            break;
         case 1:
            mask = 2908;
            break;
         case 2:
            mask = 24422;
            break;
         case 3:
            mask = 56161;
            break;
         case 4:
            mask = 33514;
            break;
         case 5:
            mask = 59338;
            break;
         default:
            mask = 23171;
         }

         // Each char is XORed with key^mask, and the mask repeats every seven chars.
         chars[i] ^= (char)(key ^ mask);
      }

      int pos = 0;

      // Each pass reads a length char, interns that many following chars into the next slot and
      // skips past them, stopping once pos reaches the end.
      for(int slot = start; pos < chars.length; ++slot) {
         char length = chars[pos++];
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   static {
      // Registers class id 23, then fills strings before any run2 call.
      Static.regClass(23);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      // One slot, the only index run2 reads.
      String[] decoded = new String[1];
      xorStrings("", 61332, decoded, 0);
      strings = decoded;
      "".toCharArray()[6] ^= 218;
      int mask = 29922 << 16 | 29124;
   }
}
