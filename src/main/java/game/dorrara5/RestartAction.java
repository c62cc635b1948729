/*
 * Chooses between two outcomes on execute, based on Actor2.hasBlockingRecord(). When that returns
 * true, the world's network object gets sendConstZero(0); otherwise the player sees a message from
 * the class's string table, which is filled when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class RestartAction implements Action {
   private GameWorld state;

   public RestartAction(GameWorld state) {
      this.state = state;
   }

   public final void execute() {
      // Exactly one of the two paths runs per call: the send path shows no message, and the
      // message path sends nothing.
      if (Actor2.hasBlockingRecord()) {
         this.state.network.sendConstZero(0);
      } else {
         Game.showMessage(decodedStrings[0]);
      }

   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
         case 0:
         default:
            return 0;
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
      }
   }

   private static String[] decodedStrings;

   // Unmasks the data with the key and a position-dependent value, then splits it into length-prefixed strings.
   private static void decodeStrings(String encoded, int key, String[] dest, int offset) {
      char[] chars = encoded.toCharArray();

      // The mask cycles through seven fixed values chosen by pos % 7, and the same key is combined
      // with it at every position.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 9353;
            break;
         case 1:
            mask = 48101;
            break;
         case 2:
            mask = 37331;
            break;
         case 3:
            mask = 37813;
            break;
         case 4:
            mask = 25435;
            break;
         case 5:
            mask = 47027;
            break;
         default:
            mask = 61082;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         int length = chars[pos++];
         dest[index++] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      decodedStrings = new String[1];
      decodeStrings("", 8056, decodedStrings, 0);
      int seed = 1995 << 16 | 6082;
   }

   public static void clears() {
   }

   static {
      // Registration and table setup run once, in this order, when the class is first loaded,
      // before any execute can read decodedStrings.
      Static.regClass(103);
      cinitclone();
   }
}
