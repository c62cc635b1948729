/*
 * Handles a purchase priced at the player's stat 1. It either refuses with a message or asks for
 * confirmation, with SpendGoldAction and WindowClearAction as the two outcomes.
 */
package game.dorrara5;

import f.Static;

public final class ScoreDialogTask implements Action {
   public final CommandMenu game;
   private static String[] strings;

   public ScoreDialogTask(CommandMenu shop) {
      this.game = shop;
   }

   public final void execute() {
      // The test is strict, so gold equal to the price is enough: with gold 50 and a price of 50
      // the confirmation is shown.
      if(this.game.screen.player.gold < this.game.screen.player.getStat(1)) {
         Game.showMessage(strings[0]);
      } else {
         // The prompt is strings[1], the price, strings[2] and Resources.defaultName joined in
         // that order.
         Game.showConfirm((new StringBuffer(String.valueOf(strings[1]))).append(this.game.screen.player.getStat(1)).append(strings[2]).append(Resources.defaultName).toString(), new SpendGoldAction(this), new WindowClearAction(this));
      }
   }

   private static int levelFor(int value) {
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

   // Decodes the packed string table: each entry is a length char followed by its chars.
   private static void decodeStrings(String encoded, int seed, String[] out, int index) {
      char[] chars = encoded.toCharArray();
      int pos = 0;

      int len;
      int key;
      for(len = chars.length; pos < len; ++pos) {
         switch(pos % 7) {
         case 0:
            key = 6873;
            break;
         case 1:
            key = 4225;
            break;
         case 2:
            key = 39246;
            break;
         case 3:
            key = 59940;
            break;
         case 4:
            key = 53030;
            break;
         case 5:
            key = 63923;
            break;
         default:
            key = 1099;
         }

         // Both decoding passes work in place on the same char array before any entry is split
         // out.
         chars[pos] ^= seed ^ key;
      }

      pos = 0;

      for(; pos < chars.length; ++index) {
         len = chars[pos++];
         out[index] = (new String(chars, pos, len)).intern();
         pos += len;
      }

   }

   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 1049, strings, 0);
      int packed = 19384 << 16 | 3574;
   }

   public static void clears() {
   }

   static {
      // The class is registered under id 177 before the three-entry table is built.
      Static.regClass(177);
      cinitclone();
   }
}
