/*
 * Carries a delay, a kind and a flags word per instance, and draws canned texts by numeric id. The
 * static initializer registers the class under 225 and decodes four strings. It then builds
 * messages with one extra leading slot, so ids 1 to 4 reach decoded entries 0 to 3.
 */
package game.dorrara2;

import c.Static;

public final class MessageBox {
   public int delay;
   public byte kind;
   /**
    * Both constructors start flags at -1. Only the two-argument one sets delay and kind; the other
    * leaves them at 0.
    */
   public int flags;
   public static String[] messages;
   private static String[] strings;

   public MessageBox(int delay, byte kind) {
      this.flags = -1;
      this.delay = delay;
      this.kind = kind;
   }

   public MessageBox() {
      this.flags = -1;
   }

   public static void clears() {
   }

   /**
    * messageId is a signed byte, so zero and negative ids draw nothing. Ids above 4 run past the
    * five-slot messages array.
    */
   public static void showMessage(byte messageId, int x, int y) {
      if(messageId > 0) {
         Game.display.drawText(messages[messageId], 0, x, y, 1, -2);
      }

   }

   /**
    * Gives back 1 to 5 unchanged and 0 otherwise.
    */
   private static int indexOrZero(int value) {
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

   // Unmasks the characters, then splits them into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      // Seven masks rotate by position and are XORed with key for every char.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 33313;
            break;
         case 1:
            mask = 9453;
            break;
         case 2:
            mask = 3595;
            break;
         case 3:
            mask = 8773;
            break;
         case 4:
            mask = 35117;
            break;
         case 5:
            mask = 65334;
            break;
         default:
            mask = 4549;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Splits the unmasked chars into length-prefixed runs. The four-slot table must fit them
      // all.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      strings = new String[4];
      decodeStrings("", 8313, strings, 0);
      "".toCharArray()[11] ^= 32277;
      int marker = 16625 << 16 | 24356;
      // Slot 0 is skipped by showMessage's id check.
      messages = new String[]{"", strings[0], strings[1], strings[2], strings[3]};
   }

   static {
      Static.regClass(225);
      cinitclone();
   }
}
