/*
 * Checks the player's item list when executed: with 12 or more items it only shows the first
 * string-table entry, and otherwise it sends the config's level through sendConditionalShort with
 * two zero arguments, unless the config's hasBonus flag is set, in which case it does nothing. The
 * static initializer fills the string table before any instance can run.
 */
package game.dorrara5;

import f.Static;

public final class ReconnectTask implements Action {
   private final ItemInfo2 config;
   private static String[] strings;

   /**
    * The board argument is not stored; only the config is kept for execute.
    */
   public ReconnectTask(Board2 board, ItemInfo2 config) {
      this.config = config;
   }

   public final void execute() {
      // Example: with 11 items a request can still go out, while with 12 the message shows
      // instead.
      if (Game.display.player.itemList.size() >= 12) {
         Game.showMessage(strings[0]);
      } else {
         if (this.config.hasBonus) {
            return;
         }

         Game.display.network.sendConditionalShort(this.config.level, 0, 0);
      }

   }

   // Unpacks a string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String original, int offset, String[] storage, int startIndex) {
      char[] chars = original.toCharArray();

      int i;
      // Each char is XORed with the offset and a key chosen by position modulo 7, so the same
      // seven keys repeat along the string.
      for(i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 7) {
            case 0:
               key = 52570;
               break;
            case 1:
               key = 42760;
               break;
            case 2:
               key = 3681;
               break;
            case 3:
               key = 20205;
               break;
            case 4:
               key = 984;
               break;
            case 5:
               key = 52587;
               break;
            default:
               key = 13612;
         }

         chars[i] ^= offset ^ key;
      }

      i = 0;

      // Each entry is a length char followed by that many chars, interned into storage from
      // startIndex on; storage must have a slot for every entry.
      for(int j = startIndex; i < chars.length; ++j) {
         char length = chars[i++];
         storage[j] = (new String(chars, i, length)).intern();
         i += length;
      }

   }

   public static void cinitclone() {
      // One entry, read by execute as strings[0].
      strings = new String[1];
      decodeStrings("", 56330, strings, 0);
      int i = 29090 << 16 | 28206;
   }

   public static void clears() {
   }

   private static int codeFor(int index) {
      switch(index) {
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

   static {
      Static.regClass(60);
      cinitclone();
   }
}
