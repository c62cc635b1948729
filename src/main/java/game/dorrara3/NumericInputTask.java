/*
 * Action that reads a number from the shared input dialog and applies it as a quantity for a
 * stored item and index through GameState3.applyQuantity, with the final flag true. Blank text and
 * negative numbers are dropped without a message. Any exception shows the first entry of the
 * string table that the static initializer fills via cinitclone and decode.
 */
package game.dorrara3;

import d.Static;

public final class NumericInputTask implements Action {
   private GameState3 state;
   private final ItemEntry item;
   private final short index;
   private static String[] strings;

   static {
      Static.regClass(152);
      cinitclone();
   }

   public NumericInputTask(GameState3 state, ItemEntry item, short index) {
      this.state = state;
      this.item = item;
      this.index = index;
   }

   public final void perform() {
      try {
         String text;
         // Empty text returns before parseInt, so it never reaches the error message.
         if ((text = Game2.inputDialog.textField.getText()).equals("")) {
            return;
         }

         int amount;
         // For example "12" applies 12, "-3" is ignored, and "abc" or a value beyond int range
         // throws NumberFormatException and lands in the catch.
         if ((amount = Integer.parseInt(text)) < 0) {
            return;
         }

         this.state.applyQuantity(this.item, this.index, amount, true);
      } catch (Exception e) {
         Game2.showMessage(strings[0]);
      }

   }

   private static int normalizeIndex(int value) {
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

   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 0xD843;
            break;
         case 1:
            mask = 0x1566;
            break;
         case 2:
            mask = 0x6288;
            break;
         case 3:
            mask = 0x7FCF;
            break;
         case 4:
            mask = 0x5C9D;
            break;
         case 5:
            mask = 0x980D;
            break;
         default:
            mask = 0xB0BA;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      // each entry is a length character followed by that many characters
      int pos = 0;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         // Strings are interned, so equal entries share one instance.
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decode("", 0xA568, strings, 0);
      "".toCharArray()[6] ^= 1955;
      int marker = 0xD1E03F0;
   }

   public static void clears() {
   }
}
