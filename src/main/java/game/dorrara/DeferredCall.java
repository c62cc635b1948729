/*
 * Menu action that checks a stored height for one slot before it opens a category menu. execute
 * compares buffers.heights[slot] with the blockSize of the task owner's player. If the height is
 * larger, it shows the first entry of the static strings array; otherwise it asks the task's owner
 * to open the menu given by menuId at that slot. The strings array is filled once during class
 * initialization, where cinitclone runs decodeStrings.
 */
package game.dorrara;

import b.Static;

public final class DeferredCall implements Action {

   private ListRefreshTask task;
   private final IndexBuffers buffers;
   private final int slot;
   private final int menuId;
   private static String[] strings;


   static {
      Static.regClass(5);
      cinitclone();
   }


   public DeferredCall(ListRefreshTask task, IndexBuffers buffers, int slot, int menuId) {
      this.task = task;
      this.buffers = buffers;
      this.slot = slot;
      this.menuId = menuId;
   }

   public final void execute() {
      // Only a strictly greater height is rejected, so a height equal to blockSize still opens the
      // menu.
      if(this.buffers.heights[this.slot] > this.task.owner.player.blockSize) {
         Game.showMessage(strings[0]);
      } else {
         ListRefreshTask current;
         (current = this.task).owner.openCategoryMenu(this.menuId, this.slot);
      }
   }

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

   // Unmasks the packed data and splits it into length-prefixed strings
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // One of seven masks is picked by position modulo 7, so position 8 uses the same mask as
         // position 1; the key is XORed in as well.
         switch(pos % 7) {
         case 0:
            mask = 59455;
            break;
         case 1:
            mask = 26943;
            break;
         case 2:
            mask = 31682;
            break;
         case 3:
            mask = 7502;
            break;
         case 4:
            mask = 53846;
            break;
         case 5:
            mask = 31729;
            break;
         default:
            mask = 55065;
         }

         chars[pos] ^= key ^ mask;
      }

      // After unmasking, each char is read as a length, and the chars after it form one string;
      // the strings go into consecutive slots of out, starting at offset.
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 17610, strings, 0);
      "".toCharArray()[13] ^= 13695;
      int tag = 0x359C30BD;
   }

   public static void clears() {}
}
