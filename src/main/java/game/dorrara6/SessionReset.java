/*
 * An Action that resets the network object held by its MapScreen, then shows the first messages
 * entry as a notice, passing true. The one-entry table is filled by cinitclone, which runs from
 * the static initializer right after the class registers through Static.regClass(49).
 */
package game.dorrara6;

import g.Static;

public final class SessionReset implements Action {

   private MapScreen session;
   private static String[] messages;


   static {
      Static.regClass(49);
      cinitclone();
   }

   public SessionReset(MapScreen session) {
      this.session = session;
   }

   public final void run2() {
      // The reset runs before the notice, so the notice is shown only after reset returns.
      this.session.network.reset();
      Game.showNotice(messages[0], true);
   }

   /**
    * Codes 1 to 5 map to themselves; any other code gives 0.
    */
   private static int mapCode3(int code) {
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

   // Unmasks the string table: each entry is a length char followed by its text.
   private static void fillMessages(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask repeats every seven positions; for example, position 12 uses the case 5 mask,
         // XORed together with the key.
         switch(pos % 7) {
         case 0:
            mask = 50853;
            break;
         case 1:
            mask = 31781;
            break;
         case 2:
            mask = 39422;
            break;
         case 3:
            mask = 64994;
            break;
         case 4:
            mask = 39230;
            break;
         case 5:
            mask = 20515;
            break;
         default:
            mask = 21762;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Each record is read as a length char and then that many chars, filling consecutive indexes
      // from offset.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      messages = new String[1];
      fillMessages("", 64289, messages, 0);
      "".toCharArray()[3] ^= 31245;
      int packed = 635 << 16 | 5294;
   }

   public static void clears() {
   }

}
