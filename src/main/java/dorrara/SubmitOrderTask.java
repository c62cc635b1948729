/*
 * Action that submits a Board2 selection. It requires countSelected(true) of at least 5 and
 * countSelected(false) of at least Board2.minCount, and shows a message if either check fails. On
 * success it collects the slotted items, with slot 2 first, and builds a six-byte count table
 * indexed by the digit that ends each entry's stats title. It sends both through PacketSender,
 * shows a notice, then empties the slots and entries before refreshing the list.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class SubmitOrderTask implements Action {
   private Board2 selection;
   private static String[] strings;
   static {
      Static.regClass(291);
      cinitclone();
   }

   public SubmitOrderTask(Board2 selection) {
      this.selection = selection;
   }
   public final void run5() {
      if(this.selection.countSelected(true) < 5) {
         Game.showMessage(strings[0]);
      } else if(this.selection.countSelected(false) < Board2.minCount) {
         // The message is strings[1], then the minCount value, then strings[2].
         Game.showMessage((new StringBuffer(strings[1])).append(Board2.minCount).append(strings[2]).toString());
      } else {
         Vector items = new Vector();
         // slot 2 goes first, then the remaining slots in order
         if(Board2.getSlots(this.selection)[2] != null) {
            items.addElement(Board2.getSlots(this.selection)[2]);
         }

         for(int i = 0; i < Board2.getSlots(this.selection).length; ++i) {
            if(i != 2 && Board2.getSlots(this.selection)[i] != null) {
               items.addElement(Board2.getSlots(this.selection)[i]);
            }
         }

         // Subtracting 1 maps a final digit of 1 to 6 onto indexes 0 to 5; for example, a title
         // ending in 4 writes quantities[3]. A 0, a 7 or higher, or a non-digit throws instead.
         short productIdOffset = 1;
         byte[] quantities = new byte[6];
         int slotCount = this.selection.entries.size();

         for(int i = 0; i < slotCount; ++i) {
            SlotData data = (SlotData)this.selection.entries.elementAt(i);
            CharacterStats record = GameResources.getStats(data.slotA);
            int index = Integer.parseInt(record.title.substring(record.title.length() - 1));
            // The count is cast to a byte. A later entry with the same digit overwrites an earlier
            // one, and digits no entry uses keep 0.
            quantities[index - productIdOffset] = (byte)data.count;
         }

         PacketSender.getInstance().sendListAndBytes(items, quantities);
         Game.showNotice(strings[3], false);

         // The slots are set to null in place, so the array Board2 holds is cleared for the next
         // order.
         for(int i = 0; i < Board2.getSlots(this.selection).length; ++i) {
            Board2.getSlots(this.selection)[i] = null;
         }

         if(this.selection.entries != null) {
            this.selection.entries.removeAllElements();
         }

         this.selection.screen.list.refresh();
      }
   }
   private static int pickConstant(int value) {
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
   // XOR-decodes a packed table of length-prefixed strings into target
   private static void decodeStrings(String encoded, int baseKey, String[] target, int startIdx) {
      char[] chars = encoded.toCharArray();
      // Each char is XORed with baseKey and with a key that repeats every 7 positions.
      for(int i = 0;i < chars.length;++i) {
           int key;
         switch(i % 7) {case 0:key=53121;break; case 1:key=56947;break; case 2:key=14605;break; case 3:key=60532;break; case 4:key=36496;break; case 5:key=5487;break; default:key=38849;break;} 
         chars[i] ^= baseKey ^ key;
      }
      int pos = 0;
      int idx = startIdx;
      // Reads length-prefixed records in sequence, one interned entry per record, starting at
      // startIdx.
      while(pos < chars.length) {
         char len = chars[pos];
         ++pos;
         target[idx] = (new String(chars, pos, len)).intern();
         pos += len;
         ++idx;
      }
   }
   /**
    * Sizes strings for the four messages used by run5 and fills them during class initialization.
    */
   public static void cinitclone() {
      strings = new String[4];
      decodeStrings("", 38252, strings, 0);
      char[] chars = "".toCharArray();
      chars[11] ^= 17465;
      int len = 850 << 16 | 22132;
   }
   public static void clears() {}
}
