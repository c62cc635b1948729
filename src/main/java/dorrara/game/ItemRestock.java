/*
 * Moves one unit of a pending template entry into the target's entry list and raises the matching
 * stock count. While the list holds fewer than six entries and the stock limit is not reached, it
 * takes one from the item, removes the item from the pending list at zero, and appends a copy. It
 * then increments the first entry with the same code and removes zero-count entries. If no code
 * matched, it appends a new entry with a count of 1. The static initializer fills the string table
 * used for the limit message before any call.
 */
package dorrara.game;

import i.Static;

public final class ItemRestock implements MenuAction {
   private GameState3 target;
   private final TemplateEntry item;
   private static String[] strings;

   static {
      Static.regClass(98);
      cinitclone();
   }

   public ItemRestock(GameState3 target, TemplateEntry item) {
      super();
      this.target = target;
      this.item = item;
   }

   public final void perform() {
      // With six or more entries the take-and-copy step is skipped, but a matching entry below is
      // still incremented.
      if (target.entries.size() < (508 - 70 ^ 0x1b0)) {
         // At the limit it shows the first decoded message and leaves both lists unchanged.
         if (target.countItems((620 - 487 ^ 0x85) != 0) >= GameState3.maxStock) {
            Game.showMessage(strings[(453 - 13 ^ 0x66) - (0x359 ^ 0x3fb) ^ (0x15f ^ 0x63)]);
            return;
         }

         item.count -= 293 - 273 ^ 0x15;
         if (item.count <= 0) {
            target.pending.removeElement(item);
         }

         // The copy is built from the item's level and then given its code; only these two fields
         // are set here.
         TemplateEntry copy;
         (copy = new TemplateEntry(item.level)).code = item.code;
         target.entries.addElement(copy);
      }

      // found stays 0 unless the loop below meets an entry with the same code.
      int found = 344 - 253 ^ 0x5b;
      int size = target.entries.size();

      for (int i = 0x10e ^ 0x10e; i < size; i++) {
         TemplateEntry entry;
         if ((entry = (TemplateEntry)target.entries.elementAt(i)).code == item.code) {
            entry.count += 0x18a ^ 0x18b;
            found = 669 - 345 ^ 0x145;
            break;
         }
      }

      for (int i = 371 - 371; i < size; i++) {
         TemplateEntry entry;
         if ((entry = (TemplateEntry)target.entries.elementAt(i)).count == 0) {
            target.entries.removeElement(entry);
         }
      }

      // No code matched, so a full copy of the item with a count of 1 is added.
      if (found == 0) {
         TemplateEntry entry = new TemplateEntry(item.code);
         TemplateEntry.copyInto(item, entry);
         entry.count = 330 - 18 ^ 0x139;
         target.entries.addElement(entry);
      }
   }

   private static int mapCount(int size) {
      switch (size) {
         case 1:
            return 0x206 ^ 0x207;
         case 2:
            return 418 - 411 ^ 5;
         case 3:
            return 218 - 38 ^ 0xb7;
         case 4:
            return 497 - 257 ^ 0xf4;
         case 5:
            return 894 - 889;
         default:
            return 248 - 248;
      }
   }

   // XOR-decodes the data, then splits it into length-prefixed strings.
   private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
      // Each character is XORed with the seed and with one of seven keys chosen by its position
      // mod 7. The result is read as a length character followed by that many characters, interned
      // into consecutive slots starting at offset.
      char[] data = encoded.toCharArray();

      for (int i = 830 - 499 ^ 0x14b; i < data.length; i++) {
         int key;
         switch (i % (766 - 759)) {
            case 0:
               key = 0x1ed ^ 0xf9d7;
               break;
            case 1:
               key = 64620 - 875;
               break;
            case 2:
               key = 6407 - 579;
               break;
            case 3:
               key = 27097 - 327 ^ 0x3a;
               break;
            case 4:
               key = 47173 - 384;
               break;
            case 5:
               key = 34940 - 5 ^ 0x41;
               break;
            default:
               key = 0x360 ^ 0xa82d;
         }

         data[i] = (char)(data[i] ^ seed ^ key);
      }

      int idx = 458 - 250 ^ 0xd0;

      for (int slot = offset; idx < data.length; slot++) {
         int len = data[idx++];
         target[slot] = new String(data, idx, len).intern();
         idx += len;
      }
   }

   public static void cinitclone() {
      strings = new String[1025 - 718 ^ (0x364 ^ 0x256)];
      decodeStrings(
            "",
            (19429 - 57 ^ 0x1bf) - (969 - 515) ^ 857 - 587,
            strings,
            (1187 - 272 ^ 0x14c) - (0x1de ^ 0x8d) ^ (482 - 249 ^ 0x165)
      );
      "".toCharArray()[0x3d3 ^ 0x3d0] ^= 18571 - 360 ^ 0x132;
      int mask = (29275 - 391 ^ 0xb8) << (636 - 408 ^ 0xf4) | 6401 - 715;
   }

   public static void clears() {
   }
}
