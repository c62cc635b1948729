/*
 * An action that, when a pending task exists in MenuScreen6's media store, adds text to the screen
 * at 80, 120. The text is the task's item label followed by its remaining minutes. Both parts are
 * formatted through Item.formatLabel with the same table entry.
 */
package game.dorrara6;

import g.Static;

public final class StatusTimer implements Action {
   private MenuScreen6 screen;
   private static String[] stringTable;

   static {
      Static.regClass(226);
      initStrings();
   }

   public StatusTimer(MenuScreen6 screen) {
      this.screen = screen;
   }

   public final void run2() {
      // Nothing happens without a pending task. The minutes come from integer division, so a
      // 30-minute task started 5.5 minutes ago gives 330000 / 60000 = 5 and shows 25. After the
      // time has run out, the value goes negative.
      if (MenuScreen6.mediaStore.pendingTask != null) {
         // Remaining minutes = total minutes minus the minutes elapsed since the task started.
         MenuScreen6.addText(this.screen,
               new StringBuffer(String.valueOf(
                     Item.formatLabel(MenuScreen6.mediaStore.pendingTask.itemIndex, stringTable[0])))
                     .append(Item.formatLabel(
                           new StringBuffer(stringTable[1])
                                 .append(MenuScreen6.mediaStore.pendingTask.minutes
                                       - (System.currentTimeMillis() - MenuScreen6.mediaStore.pendingTask.startedAt)
                                             / 60000L)
                                 .append(stringTable[2]).toString(),
                           stringTable[0]))
                     .toString(),
               80, 120);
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
         // The mask cycles through seven values by position and is combined with key.
         switch (pos % 7) {
            case 0:
               mask = 40640;
               break;
            case 1:
               mask = 58341;
               break;
            case 2:
               mask = 13046;
               break;
            case 3:
               mask = 62;
               break;
            case 4:
               mask = 54512;
               break;
            case 5:
               mask = 23668;
               break;
            default:
               mask = 54529;
         }

         chars[pos] = (char)(ch ^ mask ^ key);
      }

      int pos = 0;
      int slot = offset;

      // Reads records of one length character plus that many characters into consecutive slots
      // from offset.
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
      // Slot 0 is the format argument passed to both formatLabel calls, and slots 1 and 2 wrap the
      // minutes value.
      stringTable = new String[3];
      decodeStrings("", 10493, stringTable, 0);
      "".toCharArray()[8] ^= 2723;
      int unusedMask = 1238125387;
   }
}
