/*
 * Logs a message framed by three stored strings and the current player's name. Loading the class
 * registers it with id 26 and fills the strings before any run.
 */
package game.dorrara4;

import e.Static;

public final class LogMessageAction implements Action {
   private final String message;
   private static String[] strings;

   static {
      Static.regClass(26);
      cinitclone();
   }

   /**
    * Only the message is kept; the handler is not stored.
    */
   public LogMessageAction(PacketHandler handler, String message) {
      this.message = message;
   }

   public final void run() {
      // Builds strings[0] + message + strings[1] + player name + strings[2]; the first index
      // evaluates to 0.
      Game.log((new StringBuffer(strings[3057 - 3057 ^ 0 - 0])).append(this.message).append(strings[1]).append(Game.session.player.getName()).append(strings[2]).toString());
   }

   // Decodes length-prefixed strings packed into one XOR-masked string
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int value;
         switch(i % 7) {
         case 0:
            value = 7746;
            break;
         case 1:
            value = 1630;
            break;
         case 2:
            value = 1022;
            break;
         case 3:
            value = 37637;
            break;
         case 4:
            value = 36069;
            break;
         case 5:
            value = 5938;
            break;
         default:
            value = 14491;
         }

         int mask = value;
         // The mask cycles through seven fixed values by position and is combined with the key, so
         // the same character decodes differently at different positions.
         chars[i] ^= mask ^ key;
      }

      int pos = 0;

      int index;
      for(index = offset; pos < chars.length; ++index) {
         // Each entry is a length character followed by that many characters, so a length of 3
         // takes the next three characters as one string.
         int length = chars[pos];
         ++pos;
         // Interning makes equal decoded strings share one instance.
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      strings = new String[3];
      // The shifted offset expression evaluates to 0, so entries are written from the start of the
      // three-slot array.
      decodeStrings("", 25549, strings, (1027 - 1027 ^ 2585 - 2446) << (504 - 408 ^ 2710 - 2539) << (3833 - 3657 ^ 918 - 748));
      "".toCharArray()[9] ^= 31994;
      int mask = 0x2E551F9C;
   }

   public static void clears() {
   }
}
