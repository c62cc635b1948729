/*
 * Command that, when run, asks GameWorld to show a confirmation using the stored message and a
 * fixed second string. That string comes from a one-entry table built once at class load. The
 * static block registers the class with Static.regClass(23) and then fills the table, so the table
 * exists before any run3 call.
 */
package game.dorrara7;

import h.Static;

public final class ConfirmAction implements Command2 {
   private GameWorld world;
   private final String message;
   private static String[] stringTable;

   static {
      Static.regClass(23);
      cinitclone();
   }

   public ConfirmAction(GameWorld world, String message) {
      this.world = world;
      this.message = message;
   }

   /**
    * The table index works out to 0, the only slot cinitclone allocates; the 1 passed ahead of the
    * message is forwarded unchanged.
    */
   public final void run3() {
      GameWorld.showConfirm(this.world, 724 - 723, this.message, stringTable[782 - 478 - (653 - 266 ^ 0xb3)]);
   }

   /**
    * Returns its argument for 1 to 5 and 0 otherwise.
    */
   private static int resolveConfirmFlag(int i) {
      switch (i) {
         case 1:
            return 0x3a6 ^ 935;
         case 2:
            return 0x2e1 ^ 0x2e3;
         case 3:
            return 219 - 216;
         case 4:
            return 472 ^ 476;
         case 5:
            return 45 - 40;
         default:
            return 0x397 ^ 919;
      }
   }

   // XORs each char with a position-dependent key, then splits length-prefixed entries into the table.
   private static void decodeStrings(String hex, int seed, String[] target, int startIdx) {
      char[] chars = hex.toCharArray();
      int i = 257 - 257;

      while (i < chars.length) {
         int key;
         // The key repeats every 7 chars, so positions 0, 7, 14 and so on share one key; the XOR
         // is done in place on the copied char array.
         switch (i % (0x1cf ^ 0x1c8)) {
            case 0:
               key = 20391 - 463 ^ 40;
               break;
            case 1:
               key = 0x10b ^ 0xa57;
               break;
            case 2:
               key = 25271 - 849;
               break;
            case 3:
               key = 56214 - 236 ^ 0x1cb;
               break;
            case 4:
               key = 34026 - 358 ^ 0x16e;
               break;
            case 5:
               key = 59279 - 315 ^ 0x19e;
               break;
            default:
               key = 24156 - 985;
         }

         chars[i] ^= seed ^ key;
         i++;
      }

      int idx = 0x4a ^ 74;
      int outIndex = startIdx;

      // Each entry is one length char followed by that many chars. For example, decoded chars
      // [3,a,b,c,1,x] store "abc" and "x" in consecutive slots from startIdx. A length that runs
      // past the end makes the String constructor throw.
      while (idx < chars.length) {
         int len = chars[idx];
         ++idx;
         target[outIndex] = new String(chars, idx, len).intern();
         idx += len;
         ++outIndex;
      }
   }

   public static void cinitclone() {
      // Size works out to 1 and the start index passed below to 0, matching run3's lookup of slot
      // 0.
      stringTable = new String[1377 - 502 - (604 - 496 ^ 420) ^ 687 - 269];
      decodeStrings("", (62322 - 460 ^ 310) - (276 - 58 ^ 0x152) ^ 1033 - 877, stringTable, 0x2b6 ^ 0x8e ^ 1069 - 501);
      "".toCharArray()[(681 - 344) ^ 343] ^= 0x39a ^ 832;
      int v = (0x171 ^ 0x7593) << (0x3d1 ^ 0x3c1) | 29705 - 581;
   }

   public static void clears() {
   }
}
