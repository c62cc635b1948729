/*
 * Moves one unit of an item from the owning board's messages slot into its records list, keeping
 * records keyed by item index. While there are fewer than six records and the board's item count
 * is below Board2.extraA, the slot loses one count and a new record is appended. Whether or not
 * that happened, the first record with the slot's index then gains one count and zero-count
 * records are dropped. A one-count copy of the slot is appended when no record matched.
 */
package game.dorrara5;

import f.Static;

public final class SlotRefresher implements Action {
   private Board2 owner;
   private final ItemRecord slot;
   private static String[] stringTable;

   public SlotRefresher(Board2 owner, ItemRecord slot) {
      this.owner = owner;
      this.slot = slot;
   }

   public final void execute() {
      // The capacity check and the slot decrement happen only below six records.
      if(this.owner.records.size() < (508 - 70 ^ 0x1b0)) {
         // countItems is called with false. Reaching extraA shows a message and returns before the
         // slot is changed.
         if(this.owner.countItems((620 - 487 ^ 0x85) != 0) >= Board2.extraA) {
            Game.showMessage(stringTable[((453 - 13 ^ 0x66) - (0x359 ^ 0x3fb) ^ (0x15f ^ 0x63))]);
            return;
         }

         this.slot.count -= (293 - 273 ^ 0x15);
         if(this.slot.count <= 0) {
            // A slot that drops to zero or below leaves messages, but its index and kind are still
            // used below.
            this.owner.messages.removeElement(this.slot);
         }

         ItemRecord added;
         (added = new ItemRecord(this.slot.kind)).index = this.slot.index;
         // Appended before the search, and it carries the slot's index, so the search below will
         // find a record on this path.
         this.owner.records.addElement(added);
      }

      int found = 344 - 253 ^ 0x5b;
      // Size is read after any append, so the new record is part of the search.
      int size = this.owner.records.size();

      ItemRecord record;
      int i;
      for(i = 0x10e ^ 0x10e; i < size; ++i) {
         record = (ItemRecord)this.owner.records.elementAt(i);
         if(record.index == this.slot.index) {
            // Only the first record with the same index is incremented.
            record.count += 0x18a ^ 0x18b;
            found = 669 - 345 ^ 0x145;
            break;
         }
      }

      for(i = 371 - 371; i < size; ++i) {
         if((record = (ItemRecord)this.owner.records.elementAt(i)).count == 0) {
            this.owner.records.removeElement(record);
         }
      }

      // Reached with found 0 only when no record was appended. For example, with six records
      // already present and none matching, the slot is copied and added with count 1.
      if(found == 0) {
         ItemRecord copy = new ItemRecord(this.slot.index);
         ItemRecord.copyFrom(this.slot, copy);
         copy.count = 330 - 18 ^ 0x139;
         this.owner.records.addElement(copy);
      }

   }

   /**
    * Maps codes 1 to 5 to themselves and every other code to 0.
    */
   private static int mapCode(int c) {
      switch(c) {
      case 1:
         return 0x206 ^ 0x207;
      case 2:
         return 418 - 411 ^ 5;
      case 3:
         return 218 - 38 ^ 0x0b7;
      case 4:
         return 497 - 257 ^ 0x0f4;
      case 5:
         return 894 - 889;
      default:
         return 248 - 248;
      }
   }

   private static void decodeStrings(String scrambled, int keyXor, String[] dest, int offset) {
      char[] chars = scrambled.toCharArray();
      int pos = 830 - 499 ^ 0x14b;

      while(pos < chars.length) {
         int key;
         switch(pos % (766 - 759)) {
         case 0:
            key = 0x1ed ^ 0x0f9d7;
            break;
         case 1:
            key = 64620 - 875;
            break;
         case 2:
            key = 6407 - 579;
            break;
         case 3:
            key = 27097 - 327 ^ 0x00000003a;
            break;
         case 4:
            key = 47173 - 384;
            break;
         case 5:
            key = 34940 - 5 ^ 0x00000041;
            break;
         default:
            key = 0x360 ^ 0x0a82d;
         }

         chars[pos] = (char)(chars[pos++] ^ keyXor ^ key);
      }

      pos = 458 - 250 ^ 0xd0;

      // each entry is a length char followed by that many chars
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         dest[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   /**
    * Filled at class load, before execute can show the limit message.
    */
   public static void cinitclone() {
      stringTable = new String[1025 - 718 ^ ((0x364 ^ 0x256))];
      decodeStrings("", (19429 - 57 ^ 0x000001bf) - (969 - 515) ^ 857 - 587, stringTable, ((1187 - 272 ^ 0x14c) - (0x1de ^ 0x8d)) ^ (482 - 249 ^ 0x165));
      int mask = (29275 - 391 ^ 0x000000b8) << (636 - 408 ^ 0xf4) | 6401 - 715;
   }

   public static void clears() {
   }

   static {
      Static.regClass(98);
      cinitclone();
   }
}
