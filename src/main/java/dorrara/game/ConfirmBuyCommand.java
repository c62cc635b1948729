/*
 * Checks whether the player's gold covers getCost(0) and either shows a refusal message or opens a
 * confirm prompt. The player is reached through the held MainMenu2 as game.game.player. The prompt
 * carries two follow-up actions, both built around this command. The texts come from the static
 * strings table, which is filled when the class is initialized.
 */
package dorrara.game;

import i.Static;

public final class ConfirmBuyCommand implements Action {

   /**
    * Set once in the constructor and never reassigned.
    */
   public final MainMenu2 game;

   public ConfirmBuyCommand(MainMenu2 g) {
      super();
      this.game = g;
   }

   // Shows a message when the player cannot pay, otherwise asks for confirmation.
   public final void perform() {
      // The comparison is strict, so gold equal to the cost goes on to the prompt: gold 50 with
      // cost 50 confirms, while gold 49 shows strings[0].
      if(this.game.game.player.gold < this.game.game.player.getCost(0)) {
         Game.showMessage(strings[0]);
      } else {
         // The prompt text is strings[1], the cost, strings[2] and GameResources.versionString
         // joined in that order. The cost is read again here, so it shows what getCost(0) returns
         // at this moment.
         Game.showConfirm("" + strings[1] + this.game.game.player.getCost(0) + strings[2] + GameResources.versionString, new GameTickTask(this), new ClearTargetCommand(this));
      }
   }

   // Returns code for 1..5, otherwise 0.
   private static int offset(int code) {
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

   // Decodes length-prefixed entries from packed into out, starting at index start.
   private static void unpackStrings(String packed, int key, String[] out, int start) {
      char[] chars;
      int length = (chars = packed.toCharArray()).length;

      int mask;
      // Each char is XORed with key ^ mask, where mask cycles through seven constants by position,
      // so position 7 reuses the mask of position 0.
      for(int i = 0; i < length; ++i) {
         switch(i % 7) {
         case 0:
            mask = 54070;
            break;
         case 1:
            mask = 3987;
            break;
         case 2:
            mask = 9026;
            break;
         case 3:
            mask = 24429;
            break;
         case 4:
            mask = 63329;
            break;
         case 5:
            mask = 54068;
            break;
         default:
            mask = 15815;
         }

         chars[i] ^= key ^ mask;
      }

      int index = start;

      // The decoded chars form records, each a length char followed by that many chars; pos skips
      // past both and index moves to the next out slot, so out needs a free slot from start for
      // every record.
      for(int pos = 0; pos < chars.length; ++index) {
         int len = chars[pos++];
         out[index] = (String.valueOf(chars, pos, len)).intern();
         pos += len;
      }

   }

   static {
      // Runs once at class initialization, so strings is filled before perform can index it.
      Static.regClass(238);
      cinitclone();
   }

   public static void cinitclone() {
      // Three slots, matching indices 0 to 2 read by perform.
      strings = new String[3];
      String packed = "";
      int key = 5747;
      String[] out = strings;
      int start = 0;
      unpackStrings(packed, key, out, start);
      // Only touches a throwaway copy.
      char[] scratch = packed.toCharArray();
      scratch[7] = (char)(scratch[7] ^ 19142);
      int marker = 5584 << 16 | 23381;
   }

   public static void clears() {
   }

   private static String[] strings;
}
