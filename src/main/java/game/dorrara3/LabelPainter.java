/*
 * Draws one player's summary line on a Board. run joins the name, title and experience (with a
 * suffix chosen by whether rank is 0) using separators from stringTable. It then draws the text in
 * the slot's grid cell. The static block builds stringTable at class load, before any run.
 */
package game.dorrara3;

import d.Static;

public final class LabelPainter implements Action {

   private Board owner;
   private final PlayerStats source;
   private final int slot;
   private static String[] stringTable;


   public LabelPainter(Board board, PlayerStats stat, int index) {
      this.owner = board;
      this.source = stat;
      this.slot = index;
   }

   public final void run() {
      // Each part is passed through ItemEntry.joinWithSeparator with its own separator string,
      // then appended in order: name, title, experience.
      String label = (new StringBuffer(String.valueOf(ItemEntry.joinWithSeparator(this.source.name, stringTable[1825 - 898 ^ 1899 - 972])))).append(ItemEntry.joinWithSeparator(this.source.title, stringTable[1020 - 479 ^ 0xa3 ^ 1294 - 592])).append(ItemEntry.joinWithSeparator((new StringBuffer(stringTable[977 - 273 - (0x275 ^ 0xca)])).append(this.source.experience).append(this.source.rank == 0?stringTable[(990 - 100 ^ 0x3b) - (532 - 481 ^ 0x1a5) ^ 1227 - 802]:stringTable[0x288 ^ 0x25 ^ 1276 - 590]).toString(), stringTable[0x5a ^ 0x230 ^ 771 - 153])).toString();
      // Cells are 18 by 18: x is the column times 18 and y is the row times 18. With 4 columns,
      // slot 6 lands at (36,18). columns must be nonzero, or the division throws.
      Board.drawText(this.owner, label, this.slot % this.owner.columns * (444 - 426), this.slot / this.owner.columns * (271 - 250 ^ 7));
   }

   private static int pickOffset(int code) {
      switch(code) {
      case 1:
         return 229 - 228;
      case 2:
         return 787 - 785;
      case 3:
         return 80 ^ 83;
      case 4:
         return 663 - 212 ^ 0x1c7;
      case 5:
         return 0x2e2 ^ 0x2e7;
      default:
         return 650 - 650;
      }
   }

   // XOR-unmasks the encoded text, then splits it into length-prefixed entries of the table.
   private static void decodeStrings(String encoded, int key, String[] table, int start) {
      char[] chars = encoded.toCharArray();

      for(int pos = 721 - 721; pos < chars.length; ++pos) {
         int mask;
         // Mask chosen by the position modulo 7, applied together with the key to each char.
         switch(pos % (480 - 308 ^ 0xab)) {
         case 0:
            mask = 0xa5 ^ 0xee2a;
            break;
         case 1:
            mask = 54921 - 651;
            break;
         case 2:
            mask = 18556 - 487;
            break;
         case 3:
            mask = 0x193 ^ 0xef18;
            break;
         case 4:
            mask = 24864 - 379 ^ 0x8a;
            break;
         case 5:
            mask = 18075 - 250;
            break;
         default:
            mask = 0x329 ^ 0x40cd;
         }

         chars[pos] ^= key ^ mask;
      }

      int offset = 368 - 9 ^ 0x167;
      int slot = start;

      // Entries are length-prefixed by one char. Each one fills the next slot from start, so the
      // table must hold them all.
      while(offset < chars.length) {
         char length = chars[offset];
         offset++;
         table[slot] = (new String(chars, offset, length)).intern();
         offset += length;
         slot++;
      }

   }

   public static void cinitclone() {
      stringTable = new String[(0x15b ^ 0x35b) - (860 - 352)];
      decodeStrings("", (0x1ff ^ 0xa1ac) - (312 - 166 ^ 0x127) ^ 925 - 697, stringTable, 217 - 139 ^ (0x2d8 ^ 0x296));
      "".toCharArray()[763 - 752] ^= 15644 - 214 ^ 0xa5;
      int seed = (9839 - 137 ^ 0x111) << (848 - 413 ^ 0x1a3) | 10139 - 708;
   }

   public static void clears() {}

   static {
      Static.regClass(285);
      // Loads the strings before run can index stringTable.
      cinitclone();
   }

}
