/*
 * Action that subtracts an item's time value from the account balance, adds the entry to a unit's
 * queue and shows a message. The message comes from a string table built when the class loads.
 */
package dorrara;

import unnamed.Static;

public final class TimedQueueAction implements Action {
   
   static {
      Static.regClass(223);
      cinitclone();
   }

   public TimedQueueAction(UnitOrderTask scene, ItemInfo4 item, Item entry) {
      this.scene = scene;
      this.item = item;
      this.entry = entry;
   }

   public final void run5() {
      MiniInfoPanel panel = Game.display;
      // The int time value is widened to long to match the balance.
      panel.account.balance -= (long)this.item.time;
      this.scene.unit.queue.addElement(this.entry);
      // The index is 176 ^ 176, which is 0, the table's only slot.
      Game.showMessage(stringTable[760 - 584 ^ 584 - 408], false);
   }

   /**
    * The XOR and subtraction forms evaluate to 1, 2 and 5. Each index from 1 to 5 maps to itself
    * and anything else to 0.
    */
   private static int mapIndexToValue(int index) {
      switch(index) {
      case 1:
         return 0x59 ^ 0x58;
      case 2:
         return 33 ^ 35;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 513 - 508;
      default:
         return 0;
      }
   }

   // XOR-decodes the length-prefixed strings into the table
   private static void decodeStrings(String encoded, int key, String[] table, int offset) {
      char[] chars = encoded.toCharArray();

      int pos;
      // The start value 0x58 ^ 0x58 is 0. Each char is XORed with the key and one of seven masks,
      // picked by position mod 7.
      for(pos = 0x58 ^ 0x58; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 41185;
            break;
         case 1:
            mask = 22986;
            break;
         case 2:
            mask = 57862;
            break;
         case 3:
            mask = 25142;
            break;
         case 4:
            mask = 45032;
            break;
         case 5:
            mask = 49136;
            break;
         default:
            mask = 3144;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;
      int tableIndex = offset;

      // Each record is one length char followed by that many chars. Records are interned into
      // consecutive slots starting at offset.
      while(pos < chars.length) {
         char length = chars[pos++];
         table[tableIndex++] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // Holds exactly one entry, written at slot 0.
      stringTable = new String[1];
      decodeStrings("", 41770, stringTable, 0);
      "".toCharArray()[6] ^= 30864;
      int value = 0x73183254;
   }

   public static void clears() {
   }

   private UnitOrderTask scene;
   private final ItemInfo4 item;
   private final Item entry;
   private static String[] stringTable;
}
