/*
 * Guards a group action behind a member count and a confirmation. perform shows a message and
 * stops when the screen's member list has fewer than three entries. Otherwise it builds a prompt
 * around the screen's formatted cost and passes a ConfirmGroupAction that wraps this handler to
 * the confirm dialog. The static initializer decodes the three prompt texts before any instance
 * can run perform.
 */
package game.dorrara6;

import g.Static;

public final class ActionHandler3 implements Action {
   public final GroupScreen screen;
   private static String[] strings;

   static {
      // The static block fills strings, so strings[0] to strings[2] are set before perform can
      // read them.
      Static.regClass(154);
      cinitclone();
   }

   public ActionHandler3(GroupScreen screen) {
      this.screen = screen;
   }

   public final void perform() {
      // A list of size 2 shows strings[0] and returns; size 3 or more goes on to the confirmation.
      if (this.screen.members.size() < 3) {
         Game.showMessage(strings[0]);
         return;
      }

      // The cost is widened to long for formatNumber, and the confirm action gets this handler so
      // that it can reach screen once the player accepts.
      Game.showConfirm((new StringBuffer(strings[1])).append(Game.formatNumber((long)this.screen.cost)).append(strings[2]).toString(), new ConfirmGroupAction(this));
   }

   /**
    * Returns i for 1 through 5 and 0 for any other value, including negatives; for example, 7
    * gives 0.
    */
   private static int indexOrZero(int i) {
      switch(i) {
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

   // each decoded entry is a length character followed by that many characters
   private static void decryptStrings(String data, int key, String[] out, int offset) {
      // Each char is XORed with key ^ a mask picked by its position mod 7, so the mask pattern
      // repeats every seven characters; the result is then read as length-prefixed entries.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 63931;
            break;
         case 1:
            mask = 35548;
            break;
         case 2:
            mask = 17727;
            break;
         case 3:
            mask = 40763;
            break;
         case 4:
            mask = 25923;
            break;
         case 5:
            mask = 21965;
            break;
         default:
            mask = 26532;
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      // Each entry consumes one length char plus that many chars and fills the next slot of out,
      // starting at offset; empty data leaves out untouched, and a length that runs past the end
      // throws an IndexOutOfBoundsException.
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Sized to three slots, one for each index that perform reads.
      strings = new String[3];
      decryptStrings("", 9281, strings, 0);
      "".toCharArray()[5] ^= 656;
      int marker = 24038 << 16 | 31362;
   }

   public static void clears() {
   }
}
