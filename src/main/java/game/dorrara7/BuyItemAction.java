/*
 * Completes a confirmed purchase by merging the bought quantity into the pending item list of the
 * owner's town cell, charging price times amount to one of two player balances, and showing a
 * message. QuantityPurchaseAction builds it with itself as owner, so run3 reaches the shared list
 * through owner.town.cell. If the merged total would go over 300, run3 shows a message and returns
 * before any list entry or balance changes.
 */
package game.dorrara7;

import h.Static;

public final class BuyItemAction implements Command2 {

   public BuyItemAction(QuantityPurchaseAction owner, UnitStats good, int stock, int amount, UnitStats price) {
      this.owner = owner;
      this.good = good;
      this.stock = stock;
      this.amount = amount;
      this.price = price;
   }

   /**
    * Items match on maxLevel. The first match gets one merge and ends the scan, and a new entry is
    * appended only when nothing matched.
    */
   public final void run3() {
      boolean found = false;

      // add to an existing entry for the same item, capped at 300 in total
      for(int index = 0; index < this.owner.town.cell.pendingItems2.size(); ++index) {
         UnitStats item;
         if ((item = (UnitStats)this.owner.town.cell.pendingItems2.elementAt(index)).maxLevel == this.good.maxLevel) {
            // The rule is that stock plus the existing count plus amount must stay at or below
            // 300. For example, with stock 100, count 150 and amount 60, the limit is 300-100-150
            // = 50, and 60 is over it, so the purchase is rejected.
            if (this.amount > 300 - this.stock - item.count) {
               Game3.showMessage(stringTable[0]);
               return;
            }

            item.count = (short)(item.count + this.amount);
            found = true;
            break;
         }
      }

      if (!found) {
         UnitStats added = new UnitStats();
         added.maxLevel = this.good.maxLevel;
         added.count = (short)this.amount;
         this.owner.town.cell.pendingItems2.addElement(added);
      }

      // Currency 0 is charged to bonusTimer, and any other value is charged to gridOffsetX. The
      // (long) cast makes the first product use long arithmetic.
      if (this.price.currency == 0) {
         Game3.display.player.bonusTimer -= (long)this.price.price * this.amount;
      } else {
         Game3.display.player.gridOffsetX -= this.price.price * this.amount;
      }

      Game3.showMessage(stringTable[1]);
   }

   private QuantityPurchaseAction owner;
   private final UnitStats good;
   private final int stock;
   private final int amount;
   private final UnitStats price;
   /**
    * Holds index 0, the over-cap message, and index 1, the message shown once run3 has finished.
    */
   private static String[] stringTable;

   static {
      // This runs once when the class loads, so stringTable is filled before any run3 reads it.
      Static.regClass(28);
      cinitclone();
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

   // XOR-decodes the packed text and splits it into length-prefixed strings
   private static void decodeStrings(String packed, int key, String[] target, int start) {
      char[] chars = packed.toCharArray();
      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 62511;
            break;
         case 1:
            mask = 17077;
            break;
         case 2:
            mask = 37048;
            break;
         case 3:
            mask = 7495;
            break;
         case 4:
            mask = 7250;
            break;
         case 5:
            mask = 16733;
            break;
         default:
            mask = 44437;
            break;
         }
         // The mask cycles with period 7 over the index and is combined with key, so the same key
         // applied twice gives back the input.
         chars[index] ^= key ^ mask;
      }
      // Each record is one char holding a length n followed by n chars. For example, the decoded
      // run [2,'a','b',1,'c'] fills two slots with "ab" and "c".
      int pos = 0;
      int slot = start;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void cinitclone() {
      // The size of 2 matches the only two indices that run3 reads.
      stringTable = new String[2];
      decodeStrings("", 10509, stringTable, 0);
      "".toCharArray()[5] ^= 7667;
      int unused = 9400 << 16 | 0x6b71;
   }

   public static void clears() {
   }
}
