/*
 * Menu action that builds a three-part description of one CharacterData cell and shows it through
 * ActorSprite2.showText at a grid position taken from its slot. The static block fills the
 * four-slot strings table that perform reads, so it must have run before the first perform call.
 * The constructor only stores its three arguments.
 */
package dorrara.game;

import i.Static;

/**
 * Action do menu: CellLabelAction
 */
public final class CellLabelAction implements MenuAction {
   private ActorSprite2 renderer;
   private final CharacterData cell;
   private final int slot;
   private static String[] strings;

   static {
      Static.regClass(285);
      cinitclone();
   }

   public CellLabelAction(ActorSprite2 renderer, CharacterData cell, int slot) {
      this.renderer = renderer;
      this.cell = cell;
      this.slot = slot;
   }

   public final void perform() {
      // The parts are the nickname, the title, and then moveDelay followed by one of two suffixes
      // chosen by whether direction is 0. Each part goes through InventoryItem.joinLines with a
      // table entry. The indices work out to 0, 0, 1, 2 or 3, and 0, all inside the four-slot
      // table.
      String text = (new StringBuffer()).append(InventoryItem.joinLines(this.cell.nickname, strings[1825 - 898 ^ 1899 - 972])).append(InventoryItem.joinLines(this.cell.title, strings[1020 - 479 ^ 0xa3 ^ 1294 - 592])).append(InventoryItem.joinLines((new StringBuffer(strings[977 - 273 - (0x275 ^ 0xca)])).append(this.cell.moveDelay).append(this.cell.direction == 0 ? strings[(990 - 100 ^ 0x3b) - (532 - 481 ^ 0x1a5) ^ 1227 - 802] : strings[0x288 ^ 0x25 ^ 1276 - 590]).toString(), strings[0x5a ^ 0x230 ^ 771 - 153])).toString();
      // The slot is laid out row by row over renderer.columns, with a step of 18 on both axes (444
      // - 426 and 21 ^ 7). For example, with 5 columns slot 7 is column 2, row 1, which gives x 36
      // and y 18. Zero columns would make % and / throw ArithmeticException.
      ActorSprite2.showText(this.renderer, text, this.slot % this.renderer.columns * (444 - 426), this.slot / this.renderer.columns * (271 - 250 ^ 7));
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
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

   // Unmasks the encoded text and splits it into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();
      for (int pos = 721 - 721; pos < chars.length; pos++) {
         int mask;
         // The mask repeats every 7 characters (172 ^ 171): cases 0 to 5, plus default for
         // position 6.
         switch (pos % (480 - 308 ^ 0xab)) {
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
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 368 - 9 ^ 0x167;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      strings = new String[(0x15b ^ 0x35b) - (860 - 352)];
      decodeStrings("",
            (0x1ff ^ 0xa1ac) - (312 - 166 ^ 0x127) ^ 925 - 697, strings, 217 - 139 ^ (0x2d8 ^ 0x296));
      ""
            .toCharArray()[763 - 752] ^= 15644 - 214 ^ 0xa5;
      int packedKey = (9839 - 137 ^ 0x111) << (848 - 413 ^ 0x1a3) | 10139 - 708;
   }

   public static void clears() {
   }
}
