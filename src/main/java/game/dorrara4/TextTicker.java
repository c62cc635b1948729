/*
 * Cycles a static index over two texts taken from a string table that cinitclone fills once.
 * currentText joins the first table entry with the selected text. execute advances the index, sets
 * the status bar state to 3 and starts this thread on reaching index 1.
 */
package game.dorrara4;

import e.Static;

public final class TextTicker extends Thread implements Action {
   public static int index;
   public static String[] texts;
   private static String[] table;

   static {
      Static.regClass(138);
      cinitclone();
   }

   public static String currentText() {
      return table[0] + texts[index];
   }

   public final void execute() {
      // With two texts the index toggles: 0 becomes 1 and starts the thread, while 1 becomes 2 and
      // wraps to 0.
      ++index;
      if (index >= texts.length) {
         index = 0;
      }

      Game.statusBar.state = 3;
      if (index == 1) {
         this.start();
      }
   }

   public static void pause(long millis) {
      try {
         Thread.sleep(millis);
      } catch (InterruptedException e) {
         e.printStackTrace();
      }
   }

   public final void run() {
      // The loop ends once a later execute wraps index to 0; while index is 1, each pass sleeps
      // 300000 ms (five minutes) before checking again.
      while(index != 0 && index < texts.length) {
         switch(index) {
         case 1:
            try {
               Thread.sleep(300000L);
            } catch (Exception e) {
            }
            break;
         default:
            break;
         }
      }
   }

   // Decodes the packed string data into target, starting at the given slot.
   private static void fillTable(String packed, int key, String[] target, int offset) {
      // Same unpacking as the other table: each char is XORed with the key and a mask repeating
      // every 7 positions, then length-prefixed segments become interned strings in successive
      // slots.
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 0x11DB;
            break;
         case 1:
            mask = 0x0C52;
            break;
         case 2:
            mask = 0x206F;
            break;
         case 3:
            mask = 0x54CB;
            break;
         case 4:
            mask = 0x6304;
            break;
         case 5:
            mask = 0x2C48;
            break;
         default:
            mask = 0xF8ED;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   /**
    * Returns value for 0 to 5 and 0 for anything else, e.g. 4 gives 4 and 9 gives 0.
    */
   private static int switchValue(int value) {
      byte result;
      switch(value) {
      case 0:
         result = 0;
         break;
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }

   public static void cinitclone() {
      table = new String[3];
      fillTable("", 51019, table, 0);
      "".toCharArray()[17] ^= 32183;
      int seed = 0x795D << 16 | 1464;
      // Starting at 1 means the first execute wraps to 0 rather than starting the thread.
      index = 1;
      String[] entries = new String[2];
      entries[0] = table[1];
      entries[1] = table[2];
      texts = entries;
   }

   public static void clears() {}

   public TextTicker() {
   }
}
