/*
 * Handles a prompt action that runs only when the game display's session has a selection. If
 * BattleUnit reports a rare entry, it builds a text from four table entries around the context's
 * name. It then shows a confirmation with BuyItemAction2 and ClearWindowAction, both given this
 * handler so they can reach its context. Otherwise it shows one of two plain messages, chosen by
 * whether the current game state is 21. Class setup registers the class and fills a six-entry
 * string table.
 */
package game.dorrara2;

import c.Static;

public final class PromptHandler implements Action {
   public final GameContext context;
   private static String[] strings;

   static {
      Static.regClass(71);
      cinitclone();
   }

   public PromptHandler(GameContext context) {
      this.context = context;
   }

   public final void execute() {
      // With no selection the method returns without showing anything.
      if(Game.display.session.selection != null) {
         if(BattleUnit.hasRareEntry()) {
            Game.showConfirm(new StringBuffer(strings[0]).append(this.context.name).append(strings[1]).append(strings[2]).append(strings[3]).toString(), new BuyItemAction2(this), new ClearWindowAction(this));
         } else {
            String message;
            // Only state 21 selects strings[5]. Any other state, for example 20, selects
            // strings[4].
            if(GameContext.states[GameContext.stateIndex] != 21) {
               message = strings[4];
            } else {
               message = strings[5];
            }

            Game.showMessage(message);
         }

      }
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
         chars[i] = (char)(chars[i] ^ key ^ (i % 7 != 0?(i % 7 != 1?(i % 7 != 2?(i % 7 != 3?(i % 7 != 4?(i % 7 != 5?52244:13161):28604):40348):7055):9045):14561));
      }

      int pos = 0;
      int slot = offset;

      // Each entry is a length char followed by its chars. Slots fill upward from offset, so the
      // table must have room for every entry.
      while(pos < chars.length) {
         int length = chars[pos];
         table[slot] = (new String(chars, pos + 1, length)).intern();
         pos += 1 + length;
         ++slot;
      }

   }

   public static void cinitclone() {
      strings = new String[6];
      decodeStrings("", 45142, strings, 0);
      "".toCharArray()[2] ^= 18188;
      int mask = 0x2F63 << 16 | 0x3523;
   }

   public static void clears() {
   }
}
