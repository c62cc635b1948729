/*
 * Resets a battle view when executed. It puts the holder's battle view back to state 0, raises the
 * shared GameContext refresh flag, and sets the current context's message from the class's
 * single-entry string table. Class setup registers the class and fills that table before any
 * instance runs. The holder must already have its battleView set, because execute uses it
 * directly.
 */
package game.dorrara2;

import c.Static;

public final class StateResetter implements Action {
   private GameScreen2 holder;
   private static String[] strings;

   static {
      Static.regClass(72);
      cinitclone();
   }

   public StateResetter(GameScreen2 holder) {
      this.holder = holder;
   }

   public final void execute() {
      this.holder.battleView.setState(0);
      // The expression evaluates to 231, which is non-zero, so the flag is always set to true
      // here.
      GameContext.needsRefresh = ((157 ^ 5 ^ 83 ^ 163) ^ 177 ^ 62) != 0;
      GameContext.current().message = strings[0];
   }

   /**
    * Maps 1 through 5 to themselves and every other input to 0.
    */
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

   // Unpacks length-prefixed strings into the table after XOR-ing with a rotating key.
   private static void decodeStrings(String packed, int key, String[] table, int offset) {
      char[] chars = packed.toCharArray();

      // The per-char key cycles through seven constants by i % 7, combined with the key passed in.
      for(int i = 0; i < chars.length; ++i) {
         chars[i] = (char)(chars[i] ^ key ^ (i % 7 != 0?(i % 7 != 1?(i % 7 != 2?(i % 7 != 3?(i % 7 != 4?(i % 7 != 5?45834:19704):5911):44599):17197):58619):64455));
      }

      int pos = 0;
      int slot = offset;

      // Reads a length char, copies that many chars into the next slot, and skips past them.
      while(pos < chars.length) {
         int length = chars[pos];
         table[slot] = (new String(chars, pos + 1, length)).intern();
         pos += 1 + length;
         ++slot;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 15009, strings, 0);
      "".toCharArray()[5] ^= 25925;
      int mask = 22477 << 16 | 0x782F;
   }

   public static void clears() {
   }
}
