/*
 * Turns a stored setting off: execute() clears Game.flagEnabled and writes a zero byte through
 * SaveManager under the key held in strings[0]. The menu passed to the constructor is not kept,
 * and the string table is built once by the static initializer after Static.regClass(219).
 */
package game.dorrara;

import b.Static;

public final class FlagResetAction
   implements Action {
   private static String[] strings;

   /**
    * Returns the code itself for 1 to 5 and 0 otherwise.
    */
   private static int mapCode(int code) {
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

   public FlagResetAction(MenuAction5 menu) {
   }

   public final void execute() {
      // (0 ^ 0) != 0 is false, so the flag is always cleared here.
      Game.flagEnabled = (282 - 282 ^ 304 - 304) != 0;
      // Writes 282 - 282 = 0, keeping the saved byte in step with the in-memory flag.
      SaveManager.saveByte(strings[0], 282 - 282);
   }

   // Unmasks the packed string table; each entry is prefixed by its length.
   private static void decodeStrings(String source, int key, String[] out, int start) {
      char[] chars;
      for(int pos = (chars = source.toCharArray()).length - chars.length; pos < chars.length; ++pos) {
         int mask;
         // Selects one of seven masks by position modulo seven.
         switch(pos % 7) {
         case 0:
            mask = 57525;
            break;
         case 1:
            mask = 25655;
            break;
         case 2:
            mask = 43515;
            break;
         case 3:
            mask = 10116;
            break;
         case 4:
            mask = 17664;
            break;
         case 5:
            mask = 29977;
            break;
         default:
            mask = 24257;
         }

         chars[pos] ^= key ^ mask;
      }

      // Starts parsing at 0, the first length prefix.
      int pos = 317 - 317;

      while(pos < chars.length) {
         int length = chars[pos];
         ++pos;
         out[start] = (new String(chars, pos, length)).intern();
         pos += length;
         ++start;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 34806, strings, 0);
      "".toCharArray()[0] ^= 21410;
      int seed = (0xa1 ^ 0x674b) << (180 - 77 ^ 0x77) | 25524 - 291 ^ 0x1b;
   }

   public static void clears() {
   }

   static {
      Static.regClass(219);
      cinitclone();
   }
}
