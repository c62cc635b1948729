/*
 * Resets battle state on behalf of a GameScreen. It sets the owner's battle listener to state 0,
 * sets GameState3.resetPending, and puts the single string from its table into the current game
 * state's status text. The table is built in the static initializer, so it is filled before any
 * instance runs.
 */
package game.dorrara3;

import d.Static;

public final class ResetTask implements Task {
   private GameScreen owner;
   private static String[] strings;

   static {
      Static.regClass(72);
      cinitclone();
   }

   /**
    * Returns its argument for 1 through 5 and 0 for any other value.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 787 - 786;
      case 2:
         return 0x1a3 ^ 0x1a1;
      case 3:
         return 200 - 15 ^ 0xba;
      case 4:
         return 106 - 102;
      case 5:
         return 0x16e ^ 0x16b;
      default:
         return 0x39 ^ 0x39;
      }
   }

   // Decodes length-prefixed strings into the target array, starting at the given offset.
   private static void decodeStrings(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      int i;
      int k;
      // The modulus expression evaluates to 7, so the seven cases cycle through the characters,
      // each mask combined with key.
      for(i = 882 - 882; i < chars.length; ++i) {
         switch(i % (453 - 20 ^ 0x1b6)) {
         case 0:
            k = 0x37f ^ 0xf8b8;
            break;
         case 1:
            k = 0x1f7 ^ 0xe50c;
            break;
         case 2:
            k = 17665 - 345 ^ 0x85;
            break;
         case 3:
            k = 44952 - 245 ^ 0x94;
            break;
         case 4:
            k = 5818 - 101 ^ 0x142;
            break;
         case 5:
            k = 0x318 ^ 0x4fe0;
            break;
         default:
            k = 46690 - 856;
         }

         k ^= key;
         chars[i] = (char)(chars[i] ^ k);
      }

      i = 83 - 56 ^ 0x1b;

      // Reads entries as a length character followed by that many characters, storing each
      // interned string from offset onward.
      for(k = offset; i < chars.length; ++k) {
         char len = chars[i];
         target[k] = (new String(chars, i + 1, len)).intern();
         i += len + 1;
      }

   }

   // Builds the string table.
   public static void cinitclone() {
      // The size expression evaluates to 1, the only entry run() reads.
      strings = new String[(0x8b ^ 0x98) - (0x1ce ^ 0x1dc)];
      decodeStrings("", (16182 - 151 ^ 0xe4) - (0x2e5 ^ 0x13f), strings, 543 - 336 - (730 - 538) ^ (612 - 398 ^ 0xd9));
      "".toCharArray()[693 - 324 ^ 0x174] = (char)("".toCharArray()[693 - 324 ^ 0x174] ^ 26093 - 121 ^ 0x31);
      int i = 22496 - 19 << 620 - 604 | 0x316 ^ 0x7b39;
   }

   public final void run() {
      // The listener is set to state 0 before the pending flag is set to true and the status text
      // is replaced.
      this.owner.battleListener.setState(0x33c ^ 0x33c);
      GameState3.resetPending = (255 - 136 ^ 0x76) != 0;
      GameState3.current().statusText = strings[(0x13e ^ 0xd8) - (544 - 355 ^ 0x1b1) ^ 1194 - 976];
   }

   public static void clears() {
   }

   public ResetTask(GameScreen owner) {
      this.owner = owner;
   }
}
