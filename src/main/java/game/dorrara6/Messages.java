/*
 * Keeps a static text table, messages, which initStrings builds at class load: slot 0 is empty and
 * slots 1 to 4 hold the four decoded strings. showMessage displays one entry as floating text at a
 * position. Instances carry a kind, a level and a timer that both constructors start at -1.
 */
package game.dorrara6;

import g.Static;

public final class Messages {
   public static String[] messages;
   private static String[] stringTable;
   public int kind;
   public byte level;
   /**
    * Both constructors set this to -1.
    */
   public int timer;

   static {
      Static.regClass(225);
      initStrings();
   }

   public Messages(int kind, byte level) {
      this.timer = -1;
      this.kind = kind;
      this.level = level;
   }

   public Messages() {
      this.timer = -1;
   }

   public static void clearCaches() {
   }

   public static void showMessage(byte id, int x, int y) {
      // An id of 0 or below shows nothing. Positive ids must be at most 4, since the table has
      // five entries.
      if (id > 0) {
         Game.display.showText(messages[id], 0, x, y, 1, -2);
      }

   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other input.
    */
   private static int switchValue(int value) {
      switch (value) {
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

   // Decodes length-prefixed strings from the XOR-masked data into out, starting at offset.
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for (int pos = 0; pos < chars.length; ++pos) {
         char ch = chars[pos];
         int mask;
         // The mask cycles every seven positions and is combined with key.
         switch (pos % 7) {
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

         chars[pos] = (char)(ch ^ mask ^ key);
      }

      int pos = 0;
      int slot = offset;

      // Each record is a length character followed by that many characters, stored in consecutive
      // slots from offset.
      while (pos < chars.length) {
         int length = chars[pos++];
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   public static void initStrings() {
      stringTable = new String[4];
      decodeStrings("", 8313, stringTable, 0);
      "".toCharArray()[11] ^= 32277;
      int unusedMask = 1106337572;
      // The strings are shifted up by one, so message id 1 maps to stringTable[0] and id 0 means
      // no message.
      String[] table = new String[5];
      table[0] = "";
      table[1] = stringTable[0];
      table[2] = stringTable[1];
      table[3] = stringTable[2];
      table[4] = stringTable[3];
      messages = table;
   }
}
