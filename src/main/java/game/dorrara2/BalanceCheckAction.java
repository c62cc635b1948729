/*
 * Command that compares the player's bufferSize with the amount returned by buildMenu(2). If the
 * balance is short it shows an alert and stops; otherwise it shows a prompt that quotes that
 * amount, passing an ActionRunner and a NoopTask as the prompt's two commands. Its messages come
 * from a static string table filled when the class is initialised.
 */
package game.dorrara2;

import c.Static;

public final class BalanceCheckAction implements Command2 {
   /**
    * Menu builder whose owner's player supplies both the balance and the cost checked in execute.
    */
   public final MainMenuBuilder owner;
   private static String[] strings;

   static {
      // Registers the class under id 304 before the string table is built, so strings is set
      // before execute can run.
      Static.regClass(304);
      cinitclone();
   }

   public BalanceCheckAction(MainMenuBuilder owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The test is strictly less-than, so an exact match (bufferSize 50 against a cost of 50)
      // goes on to the prompt.
      if (this.owner.owner.player.bufferSize < this.owner.owner.player.buildMenu(2)) {
         Game.showAlert(strings[0]);
         return;
      }

      // The prompt text joins strings[1], the cost, strings[2] and GameAssets.defaultLabel in that
      // order. Both commands receive this action as their source.
      Game.showPrompt((new StringBuffer(strings[1])).append(this.owner.owner.player.buildMenu(2)).append(strings[2]).append(GameAssets.defaultLabel).toString(), new ActionRunner(this), new NoopTask(this));
   }

   private static int intConstant(int value) {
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

   // Unmasks the packed table with a rotating XOR mask, then splits it into length-prefixed entries.
   private static void decryptStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 38131;
            break;
         case 1:
            mask = 14192;
            break;
         case 2:
            mask = 9874;
            break;
         case 3:
            mask = 31125;
            break;
         case 4:
            mask = 33275;
            break;
         case 5:
            mask = 2807;
            break;
         default:
            mask = 52279;
            break;
         }
         // Each char is XORed with the key combined with one of seven masks chosen by position
         // modulo 7, so position 8 reuses the mask of position 1.
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         // The length prefix is a raw char, so an entry can hold up to 65535 chars. Entries fill
         // out one slot each from offset upward, and the caller's array must have room for them
         // all.
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Three slots, matching the highest index read in execute, strings[2].
      strings = new String[3];
      decryptStrings("", 1796, strings, 0);
      "".toCharArray()[7] ^= 19264;
      int i = 13485 << 16 | 9576;
   }

   public static void clears() {
   }
}
