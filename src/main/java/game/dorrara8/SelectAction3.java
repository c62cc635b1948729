/*
 * An action that, when run, calls applyFlag with the first decoded string and true, and then sends
 * the id of the entry selected in the target's state, together with 3, through PacketSender. The
 * string table is filled once while the class is initialized.
 */
package game.dorrara8;

import j.Static;

public final class SelectAction3 implements Action {
   private ResultDispatcher target;
   private static String[] stringTable;

   static {
      Static.regClass(281);
      cinitclone();
   }

   public SelectAction3(ResultDispatcher target) {
      this.target = target;
   }

   public final void run4() {
      // 26 ^ 54 is 44, which is non-zero, so the flag is applied with true.
      GameCanvas.applyFlag(stringTable[0], (122 - 96 ^ 54) != 0);
      // selectedIndex must be a valid index into entries when the action runs, or the array access
      // throws.
      PacketSender.getInstance()
         .sendIntAndByte(this.target.state.entries[this.target.state.selectedIndex].id, 3);
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int mapIndex(int value) {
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
            return 892 - 892;
      }
   }

   // Unmasks the packed data and splits it into length-prefixed strings.
   private static void decodeStrings(String data, int seed, String[] target, int start) {
      char[] chars = data.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         int mask;
         // The mask cycles with period seven and is combined with the seed, which this class sets
         // in cinitclone.
         switch(i % 7) {
            case 0:
               mask = 33365;
               break;
            case 1:
               mask = 64162;
               break;
            case 2:
               mask = 46666;
               break;
            case 3:
               mask = 60656;
               break;
            case 4:
               mask = 28112;
               break;
            case 5:
               mask = 13548;
               break;
            default:
               mask = 53408;
         }

         chars[i] = (char)(chars[i] ^ seed ^ mask);
      }

      int pos = 0;

      // Each record is a length character followed by its characters, and each one fills the next
      // slot from start.
      for (int index = start; pos < chars.length; index++) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   public static void cinitclone() {
      // One slot, for the single index run4 reads.
      stringTable = new String[1];
      decodeStrings("", 62373, stringTable, 0);
      "".toCharArray()[15] ^= 14252;
      int marker = 0x1dad0b42;
   }

   public static void clears() {
   }
}
