/*
 * When run, checks that the string list screen's cursor points at an existing message. If it does,
 * it asks for confirmation with a SendCommandAction2 built around this panel. Otherwise it shows
 * an alert. The two texts come from the string table decoded at class load.
 */
package game.dorrara6;

import g.Static;

public final class ChatPanel implements Action {
   public final StringListScreen screen;
   private static String[] stringTable;

   static {
      Static.regClass(228);
      initStrings();
   }

   public ChatPanel(StringListScreen screen) {
      this.screen = screen;
   }

   public final void run2() {
      // Valid cursors run from 0 to size minus 1. An empty list or a negative cursor, such as -1,
      // takes the alert branch.
      if (this.screen.cursor >= 0 && this.screen.cursor < this.screen.messages.size()) {
         Game.showConfirm(stringTable[0], new SendCommandAction2(this));
      } else {
         Game.showAlert(stringTable[1]);
      }

   }

   /**
    * Returns 1 through 5 unchanged and 0 for any other input.
    */
   private static int mapCode(int value) {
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
         // The mask cycles through seven values by position and is combined with key.
         switch (pos % 7) {
            case 0:
               mask = 2524;
               break;
            case 1:
               mask = 45619;
               break;
            case 2:
               mask = 59321;
               break;
            case 3:
               mask = 7745;
               break;
            case 4:
               mask = 7728;
               break;
            case 5:
               mask = 63046;
               break;
            default:
               mask = 8582;
         }

         chars[pos] = (char)(ch ^ mask ^ key);
      }

      int pos = 0;
      int slot = offset;

      // Reads records of one length character followed by that many characters into consecutive
      // slots starting at offset.
      while (pos < chars.length) {
         int length = chars[pos++];
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   public static void clearCaches() {
   }

   public static void initStrings() {
      // Slot 0 holds the confirmation prompt and slot 1 the alert text, as run2 uses them.
      stringTable = new String[2];
      decodeStrings("", 33006, stringTable, 0);
      "".toCharArray()[10] ^= 28468;
      int unusedMask = 1370695517;
   }
}
