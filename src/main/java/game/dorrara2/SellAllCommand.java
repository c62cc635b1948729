/*
 * Refuses with a message when the board has fewer than three entries. Otherwise it asks for
 * confirmation, giving Game.showConfirm a ClearListCommand built around this command. The prompt
 * joins strings entries 1 and 2 around a formatted coin amount; cinitclone sets the table up from
 * the static initializer.
 */
package game.dorrara2;

import c.Static;

public final class SellAllCommand implements Command2 {
   public final Board board;

   private static String[] strings;

   static {
      Static.regClass(274);
      cinitclone();
   }

   public SellAllCommand(Board board) {
      this.board = board;
   }

   public final void execute() {
      // Two or fewer entries get the message; three or more get the confirmation.
      if (this.board.entries.size() < 3) {
         Game.showMessage(strings[0]);
      } else {
         // Game.formatCoins is given the constant 0L here, not a value computed from the entries.
         Game.showConfirm(new StringBuffer(strings[1]).append(Game.formatCoins(0L)).append(strings[2]).toString(), new ClearListCommand(this));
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
    * Same scheme as in the other command classes: a per-position XOR with key and seven cycling
    * masks, then length-prefixed entries stored from target[offset].
    */
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 0x5E91;
               break;
            case 1:
               mask = 42927;
               break;
            case 2:
               mask = 6229;
               break;
            case 3:
               mask = 58771;
               break;
            case 4:
               mask = 11887;
               break;
            case 5:
               mask = 45625;
               break;
            default:
               mask = 0x12DF;
         }

         int xor = key ^ mask;
         chars[pos] = (char)(chars[pos] ^ xor);
      }

      int cursor = 0;

      // each entry is a length char followed by that many characters
      for(int slot = offset; cursor < chars.length; ++slot) {
         int length = chars[cursor++];
         target[slot] = (new String(chars, cursor, length)).intern();
         cursor += length;
      }

   }

   /**
    * Three slots match the indices 0 to 2 that execute reads.
    */
   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 33102, strings, 0);
      "".toCharArray()[5] ^= 21068;
      int i = 0x4F041D4E;
   }

   public static void clears() {
   }
}
