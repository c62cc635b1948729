/*
 * Carries out one purchase. execute adds the bought amount to the matching entry in the
 * inventory's store list, or appends a new entry. It then deducts the price from one of two player
 * balances and shows a message. Item, amount, cap offset and price are fixed at construction, so
 * one instance describes one purchase. Both message texts are read from the strings table that the
 * static initializer sets up through cinitclone and decodeStrings.
 */
package game.dorrara2;

import c.Static;

public final class BuyItemCommand implements Command2 {
   private PurchaseCommand2 inventory;
   private final ItemInfo item;
   /**
    * Added to the existing entry's level and the bought amount in the 300 cap check.
    */
   private final int limit;
   private final int amount;
   /**
    * Price descriptor: rarity selects which balance is charged, and quantity is the unit price.
    */
   private final ItemInfo cost;

   private static String[] strings;

   static {
      Static.regClass(276);
      cinitclone();
   }

   public BuyItemCommand(PurchaseCommand2 inventory, ItemInfo item, int limit, int amount, ItemInfo cost) {
      this.inventory = inventory;
      this.item = item;
      this.limit = limit;
      this.amount = amount;
      this.cost = cost;
   }

   public final void execute() {
      boolean found = false;
      int size = this.inventory.slot.store.entries.size();

      for(int index = 0; index < size; ++index) {
         ItemInfo entry = (ItemInfo)this.inventory.slot.store.entries.elementAt(index);
         if (entry.itemId == this.item.itemId) {
            // The cap is checked only when an entry already exists: with limit 0, level 290 and
            // amount 20 the total is 310, above 300, so a message is shown and neither the entry
            // nor any balance changes.
            if (this.limit + entry.level + this.amount > 300) {
               Game.showMessage(strings[0]);
               return;
            }

            entry.level += this.amount;
            found = true;
            break;
         }
      }

      // A new entry starts at the bought amount, and no cap check is made on this path.
      if (!found) {
         ItemInfo entry = new ItemInfo();
         entry.itemId = this.item.itemId;
         entry.level = (short)this.amount;
         this.inventory.slot.store.entries.addElement(entry);
      }

      if (this.cost.rarity == 0) {
         // Rarity 0 charges bufferSize, any other rarity charges gridBaseX; the charge is quantity
         // times amount, so 50 times 3 deducts 150.
         Game.display.player.bufferSize -= (long)(this.cost.quantity * this.amount);
      } else {
         Game.display.player.gridBaseX -= this.cost.quantity * this.amount;
      }

      Game.showMessage(strings[1]);
   }

   private static int boundedValue(int value) {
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

   /**
    * Decodes in place: each char is XORed with key XOR one of seven masks picked by position
    * modulo 7, and the result is split into length-prefixed entries stored from target[offset]
    * onward.
    */
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 0xDFAE;
               break;
            case 1:
               mask = 1879;
               break;
            case 2:
               mask = 44235;
               break;
            case 3:
               mask = 0x2B23;
               break;
            case 4:
               mask = 6258;
               break;
            case 5:
               mask = 52936;
               break;
            default:
               mask = 23131;
         }

         int xor = key ^ mask;
         chars[pos] = (char)(chars[pos] ^ xor);
      }

      int cursor = 0;

      // each entry is a length char followed by that many characters
      for(int slot = offset; cursor < chars.length; ++slot) {
         int length = chars[cursor++];
         // Each slice is interned; a length that runs past the end makes the String constructor
         // throw IndexOutOfBoundsException.
         target[slot] = (new String(chars, cursor, length)).intern();
         cursor += length;
      }

   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 3257, strings, 0);
      "".toCharArray()[5] ^= 30491;
      int i = 0x4F2C44F3;
   }

   public static void clears() {
   }
}
