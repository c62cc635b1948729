/*
 * An action that shows one fixed message through Game3.showMessage. The text comes from
 * stringTable, which the static block fills once, after registering the class, by XOR-decoding
 * length-prefixed data; perform therefore depends on that decoding having placed an entry in slot
 * 0.
 */
package game.dorrara;

import b.Static;

public final class MessageAction implements Action {
   private static String[] stringTable;

   static {
      Static.regClass(58);
      cinitclone();
   }

   /**
    * The handler argument is not kept.
    */
   public MessageAction(Handler handler) {
   }

   public final void perform() {
      Game3.showMessage(stringTable[0]);
   }

   private static int mapMessageCase(int value) {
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

   // Each entry is a length character followed by that many characters.
   private static void decodeStrings(String data, int key, String[] table, int offset) {
      // Each character is XORed with the key and a mask chosen by its position modulo 7, then the
      // result is split into length-prefixed entries.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 57717;
            break;
         case 1:
            mask = 58208;
            break;
         case 2:
            mask = 12473;
            break;
         case 3:
            mask = 16837;
            break;
         case 4:
            mask = 46859;
            break;
         case 5:
            mask = 6279;
            break;
         default:
            mask = 43625;
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         // A length running past the remaining characters throws IndexOutOfBoundsException.
         table[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // One slot, which perform reads.
      stringTable = new String[1];
      decodeStrings("", 15188, stringTable, 0);
      "".toCharArray()[5] ^= 18688;
      int i = 0x550b1937;
   }

   public static void clears() {
   }
}
