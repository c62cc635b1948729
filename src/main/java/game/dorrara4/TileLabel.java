/*
 * Shows a tooltip for a character record at a grid slot. run builds the text from the record's
 * name, title and gold, using entries of the four-entry decodedStrings table, and places it at the
 * slot's cell on an 18-pixel grid. The static block calls Static.regClass(285) and then cinitclone
 * to build that table.
 */
package game.dorrara4;

import e.Static;

public final class TileLabel implements Action {
   private Screen screen;
   private final CharacterData item;
   private final int slot;
   private static String[] decodedStrings;
   
   static {
      Static.regClass(285);
      cinitclone();
   }
   
   public TileLabel(Screen screen, CharacterData item, int slot) {
      this.screen = screen;
      this.item = item;
      this.slot = slot;
   }
   
   public final void run() {
      String text;
      // The name, the title and the gold line are each joined with entry 0. The gold line itself
      // is entry 1 plus the gold amount, followed by entry 2 when kind is 0 and entry 3 otherwise.
      text = new StringBuffer(String.valueOf(ShopItem.joinLines(this.item.name, decodedStrings[1825 - 898 ^ 1899 - 972])))
            .append(ShopItem.joinLines(this.item.title, decodedStrings[1020 - 479 ^ 0xa3 ^ 1294 - 592]))
            .append(ShopItem.joinLines(new StringBuffer(decodedStrings[977 - 273 - (0x275 ^ 0xca)]).append(this.item.gold)
                  .append(this.item.kind == 0 ? decodedStrings[(990 - 100 ^ 0x3b) - (532 - 481 ^ 0x1a5) ^ 1227 - 802] 
                        : decodedStrings[0x288 ^ 0x25 ^ 1276 - 590]).toString(), decodedStrings[0x5a ^ 0x230 ^ 771 - 153])).toString();
      // Cells are 18x18 pixels. With mapWidth 5, slot 7 is column 2, row 1, so the tooltip goes to
      // (36, 18). mapWidth must not be 0.
      Screen.showTooltip(this.screen, text, this.slot % this.screen.mapWidth * (444 - 426), this.slot / this.screen.mapWidth * (271 - 250 ^  7));   
   }

   /**
    * Maps 1 through 5 onto themselves and every other index to 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 229 - 228;
      case 2:
         return 785 - 783;
      case 3:
         return 521 - 518;
      case 4:
         return 663 - 212 ^ 0x1c7;
      case 5:
         return 0x2e2 ^ 0x2e7;
      default:
         return 50 - 50;
      }
   }

   // Unmasks the packed string table and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      int pos = 721 - 721;

      while(pos < chars.length) {
         int mask;
         // The masks cycle every 7 characters.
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

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
         ++pos;
      }

      pos = 368 - 9 ^ 0x167;
      int slot = offset;

      while(pos < chars.length) {
         // Each entry starts with one character that gives its length.
         char length = chars[pos];
         ++pos;
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   public static void cinitclone() {
      // The table has four slots, filled from 0, which matches indices 0 to 3 read in run.
      decodedStrings = new String[(0x15b ^ 0x35b) - (860 - 352)];
      decodeStrings("", (0x1ff ^ 0xa1ac) - (312 - 166 ^ 0x127) ^ 925 - 697, decodedStrings, 217 - 139 ^ (0x2d8 ^ 0x296));
      ""
         .toCharArray()[763 - 752] ^= 15644 - 214 ^ 0xa5;
   int mask = (9839 - 137 ^ 0x111) << (848 - 413 ^ 0x1a3) |
             10139 - 708;
      
   }
   
   public static void clears() {
   }
   
}
