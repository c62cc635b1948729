/*
 * Sends the slot, the stored text and the trimmed contents of two input fields through the owner's
 * network when executed, then shows the first entry of a string table. The static initializer
 * fills that table when the class is initialized, so the entry is set before any execute runs.
 */
package game.dorrara5;

import f.Static;

public final class ChatSendTask implements Action {
   private GameWorld owner;
   private final int slot;
   private final String text;
   private final TextInputField first;
   private final TextInputField second;
   private static String[] strings;

   public ChatSendTask(GameWorld owner, int slot, String text, TextInputField first, TextInputField second) {
      this.owner = owner;
      this.slot = slot;
      this.text = text;
      this.first = first;
      this.second = second;
   }

   public final void execute() {
      // Both field texts are trimmed here, so leading and trailing spaces never reach the network
      // call.
      this.owner.network.sendIdWithStrings(this.slot, this.text, this.first.getText().trim(), this.second.getText().trim());
      Game.showMessage(strings[0]);
   }

   // Unpacks a string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String original, int offset, String[] storage, int startIndex) {
      char[] chars = original.toCharArray();

      int i;
      // Each char is XORed with the offset and one of seven keys picked by position modulo 7, so
      // the key pattern repeats every seven chars.
      for(i = 0; i < chars.length; ++i) {
         int key;
         switch(i % 7) {
            case 0:
               key = 59594;
               break;
            case 1:
               key = 30426;
               break;
            case 2:
               key = 62039;
               break;
            case 3:
               key = 60490;
               break;
            case 4:
               key = 1315;
               break;
            case 5:
               key = 23058;
               break;
            default:
               key = 3444;
         }

         chars[i] ^= offset ^ key;
      }

      i = 0;

      // Reads a length char, copies that many following chars into storage[j] as an interned
      // string, then skips past them; storage needs a slot from startIndex on for every entry.
      for(int j = startIndex; i < chars.length; ++j) {
         char length = chars[i++];
         storage[j] = (new String(chars, i, length)).intern();
         i += length;
      }

   }

   public static void cinitclone() {
      // Sized for one entry, the one execute reads as strings[0].
      strings = new String[1];
      decodeStrings("", 7522, strings, 0);
      int i = 8090 << 16 | 29712;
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
      Static.regClass(61);
      // Runs during class initialization, after the registration call, so strings is ready before
      // any instance exists.
      cinitclone();
   }
}
