/*
 * Shows a message dialog that names one item from a shared vector and gives its count, and hands
 * the dialog a ResultAction tied to this opener. The item is picked by the owner board's mapWidth
 * value, so that value must be a valid index when run4 is called. The three text fragments come
 * from a static table that the class initializer registers and fills.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

public final class ItemOpener implements Action {
   public final Board owner;
   private final Vector items;
   private static String[] stringTable;

   public ItemOpener(Board owner, Vector items) {
      this.owner = owner;
      this.items = items;
   }

   public final void run4() {
      // Throws ArrayIndexOutOfBoundsException if mapWidth falls outside the vector, and
      // ClassCastException if that element is not an ItemInfo3.
      ItemInfo3 item = (ItemInfo3)this.items.elementAt(this.owner.mapWidth);
      GameCanvas.showMessageDialog(new StringBuffer(stringTable[0]).append(item.name).append(stringTable[1]).append(item.count).append(stringTable[2]).toString(), new ResultAction(this));
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else, so 4 gives 4 and 9 gives 0.
    */
   private static int codeFor(int code) {
      switch(code) {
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

   // Unmasks the characters with a 7-step key cycle, then splits them into length-prefixed entries.
   private static void decodeStrings(String data, int key, String[] table, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 20972;
            break;
         case 1:
            mask = 65162;
            break;
         case 2:
            mask = 24157;
            break;
         case 3:
            mask = 63321;
            break;
         case 4:
            mask = 22108;
            break;
         case 5:
            mask = 32849;
            break;
         default:
            mask = 60777;
         }

         // The key and the positional mask are XORed in together, so running the same step twice
         // restores the input.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Entries are stored in order from offset, one for each length prefix, so the table needs a
      // slot for every entry the data holds.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      stringTable = new String[3];
      decodeStrings("", 9781, stringTable, 0);
      "".toCharArray()[8] ^= 10402;
      int i = 0x7070 << 16 | 7283;
   }

   public static void clears() {
   }

   static {
      Static.regClass(4);
      cinitclone();
   }
}
