/*
 * Runs a prompt step that does nothing unless the player's isMusicLoaded field is non-null. If the
 * inventory holds a rare item, it opens a confirmation whose text has the owner's name after the
 * first table string, with accept and decline tasks built from this task. Otherwise it shows one
 * of two messages. All text comes from a string table filled once in the static initializer.
 */
package game.dorrara3;

import d.Static;

public final class PromptTask implements Task {
   public final GameState3 owner;
   private static String[] strings;

   static {
      Static.regClass(71);
      cinitclone();
   }

   public PromptTask(GameState3 owner) {
      this.owner = owner;
   }

   public final void run() {
      if (Game3.display.player.isMusicLoaded != null) {
         if (Inventory.hasRareItem()) {
            Game3.showConfirm((new StringBuffer(strings[804 - 301 - (0x203 ^ 0x205) ^ (763 - 290 ^ 0x28)])).append(this.owner.name).append(strings[0xe9 ^ 0x289 ^ (1011 - 117 ^ 0x11f)]).append(strings[247 - 232 ^ 0x1bf ^ (329 - 224 ^ 0x1db)]).append(strings[1769 - 767 - (1409 - 488 ^ 0x7e)]).toString(), new PromptAcceptTask(this), new PromptDeclineTask(this));
         } else {
            // The message depends on whether the bullets entry at index GameState3.candidates
            // differs from 21.
            Game3.showMessage(GameState3.bullets[GameState3.candidates] != 231 - 210 ? strings[(807 - 333 ^ 0x1bb) - (163 - 31 ^ 0xd9)] : strings[1243 - 727 - (626 - 158 ^ 0x133) ^ (0x35c ^ 0x244)]);
         }

      }
   }

   /**
    * Returns its argument for 1 through 5 and 0 for any other value.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 0x2e3 ^ 0x2e2;
      case 2:
         return 171 - 169;
      case 3:
         return 558 - 378 ^ 0xb7;
      case 4:
         return 438 - 434;
      case 5:
         return 420 - 58 ^ 0x16f;
      default:
         return 213 - 213;
      }
   }

   // Decodes length-prefixed strings into the target array, starting at the given offset.
   private static void decodeStrings(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      int i;
      int k;
      // Each character is XORed with one of seven masks chosen by index modulo 7, each combined
      // with key, just as the other decoders do it with their own masks.
      for(i = 384 - 384; i < chars.length; ++i) {
         switch(i % (521 - 514)) {
         case 0:
            k = 15321 - 760;
            break;
         case 1:
            k = 9393 - 348;
            break;
         case 2:
            k = 7066 - 193 ^ 0x156;
            break;
         case 3:
            k = 40473 - 125;
            break;
         case 4:
            k = 28495 - 99 ^ 0x150;
            break;
         case 5:
            k = 13291 - 171 ^ 0x29;
            break;
         default:
            k = 52639 - 23 ^ 0x19c;
         }

         k ^= key;
         chars[i] = (char)(chars[i] ^ k);
      }

      i = 0x190 ^ 0x190;

      // Splits the decoded text into length-prefixed entries, interning each into target from
      // offset onward.
      for(k = offset; i < chars.length; ++k) {
         char len = chars[i];
         target[k] = (new String(chars, i + 1, len)).intern();
         i += len + 1;
      }

   }

   // Builds the string table.
   public static void cinitclone() {
      // Sized for 6 entries and filled before any run() can read them.
      strings = new String[1567 - 855 - (279 - 44) ^ 1094 - 619];
      decodeStrings("", 0x197 ^ 0x3d8 ^ (0x12c ^ 0xb335), strings, 1024 - 564 - (693 - 680) ^ (542 - 467 ^ 0x1f4));
      "".toCharArray()[504 - 502] = (char)("".toCharArray()[504 - 502] ^ 18383 - 195);
      int i = (0x109 ^ 0x2e6a) << (0x269 ^ 0x279) | 0x1ab ^ 0x3488;
   }

   public static void clears() {
   }
}
