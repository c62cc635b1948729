/*
 * Implements Action by opening a dialog built from the MenuScreen it was given: a title from the
 * string table, the screen's hints, and two follow-up actions. Each follow-up receives this loader
 * and can reach the screen through the public final source field. The static block registers the
 * class and fills the string table via cinitclone before any instance runs.
 */
package dorrara;

import unnamed.Static;

public final class ListLoader implements Action {
   public final MenuScreen source;
   private static String[] strings;

   static {
      Static.regClass(39);
      cinitclone();
   }

   public ListLoader(MenuScreen source) {
      this.source = source;
   }

   public final void run() {
      // Both follow-up actions are created anew on every run, so no state carries over between
      // dialogs opened by the same loader.
      Game.showDialog(strings[(0x17b ^ 0x37) - (353 - 166 ^ 0xea) ^ 574 - 323], this.source.hints, new ResetStateTask(this), new ResetDismissAction(this));
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 905 - 433 ^ 473;
      case 2:
         return 0x398 ^ 0x39a;
      case 3:
         return 265 - 262;
      case 4:
         return 804 - 800;
      case 5:
         return 233 - 56 ^ 180;
      default:
         return 74 - 74;
      }
   }

   // Unmasks the packed table, then splits it: each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int key, String[] table, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      // The loop starts at 0 (994 - 994) and unmasks every char in place.
      for(pos = 994 - 994; pos < chars.length; ++pos) {
         int mask;
         // 0x2d4 ^ 0x2d3 is 7, giving a seven-mask cycle whose default case covers position 6.
         switch(pos % (0x2d4 ^ 0x2d3)) {
         case 0:
            mask = 10749 - 205 ^ 0x185;
            break;
         case 1:
            mask = 61328 - 348 ^ 0x11b;
            break;
         case 2:
            mask = 0x1c1 ^ 0x52d5;
            break;
         case 3:
            mask = 54460 - 83 ^ 0xb;
            break;
         case 4:
            mask = 32916 - 255;
            break;
         case 5:
            mask = 64755 - 130;
            break;
         default:
            mask = 0x20b ^ 0x17d3;
         }

         chars[pos] = (char)(chars[pos] ^ mask ^ key);
      }

      // Resets to 0 (340 - 278 = 62, 62 ^ 62 = 0) to walk the unmasked chars as length-prefixed
      // entries.
      pos = 340 - 278 ^ 0x3e;
      int index = start;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         // The length char is taken as a count; the read and the skip that follows must use the
         // same length or later entries would be misaligned.
         table[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      // The table must be allocated before decodeStrings writes into it by index.
      strings = new String[634 - 57 ^ 0xf1 ^ (771 - 183 ^ 0xfd)];
      decodeStrings("", (0x1fa ^ 0x9771) - (817 - 431) ^ 1205 - 966, strings, 1351 - 586 - (489 - 24) ^ 1247 - 947);
      "".toCharArray()[0x98 ^ 0x94] ^= 0x293 ^ 0x1e88;
      int seed = (3612 - 257 ^ 152) << 283 - 267 | 0x272 ^ 0x3a48;
   }

   public static void clears() {
   }
}
