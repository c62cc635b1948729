/*
 * Asks for confirmation when the context holds more elements than its mapWidth value, giving
 * Game.showConfirm a SelectItemAction built around this command; otherwise execute does nothing.
 * The prompt is entry 0 of the strings table, which the static initializer sets up through
 * cinitclone.
 */
package game.dorrara2;

import c.Static;

public final class MoreItemsCommand implements Command2 {
   public final GameContext state;

   private static String[] strings;

   static {
      Static.regClass(275);
      cinitclone();
   }

   public MoreItemsCommand(GameContext state) {
      this.state = state;
   }

   public final void execute() {
      // Strict comparison: with mapWidth 5, the prompt appears only from six elements upward.
      if (this.state.mapWidth < this.state.elements.size()) {
         Game.showConfirm(strings[0], new SelectItemAction(this));
      }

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
    * XORs each char with key XOR a mask that cycles through seven values by position, then splits
    * the decoded chars into length-prefixed entries written to target from offset on; the mask set
    * here differs from those of the other classes.
    */
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 0x526A;
               break;
            case 1:
               mask = 20665;
               break;
            case 2:
               mask = 0xC22D;
               break;
            case 3:
               mask = 0x5A0B;
               break;
            case 4:
               mask = 41090;
               break;
            case 5:
               mask = 60750;
               break;
            default:
               mask = 0xEE86;
         }

         int xor = key ^ mask;
         chars[pos] = (char)(chars[pos] ^ xor);
      }

      int cursor = 0;

      // each entry is a length char followed by that many characters
      for(int slot = offset; cursor < chars.length; ++slot) {
         int length = chars[cursor++];
         // Each slice is interned; the loop ends when cursor reaches the end of the array.
         target[slot] = (new String(chars, cursor, length)).intern();
         cursor += length;
      }

   }

   /**
    * Allocates a one-slot table and hands it to decodeStrings with this class's key; it runs from
    * the static initializer, before any execute can read strings[0].
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 0x387D, strings, 0);
      "".toCharArray()[19] ^= 26888;
      int i = 0x294D115F;
   }

   public static void clears() {
   }
}
