package dorrara.game;

import i.Static;

/**
 * Resets the session's view with the argument 0, sets the shared GameState3 status text to a
 * decoded string and clears the static busy flag. The static initializer runs cinitclone, which
 * decodes the one-entry string table, before any perform can read strings[0].
 */
public final class ResetTask2 implements Action {
   private GameScreen2 session;
   /**
    * One-entry table filled by cinitclone; strings[0] is the status text set by perform.
    */
   private static String[] strings;

   static {
      Static.regClass(36);
      cinitclone();
   }

   public ResetTask2(GameScreen2 session) {
      this.session = session;
   }

   public final void perform() {
      this.session.view.reset(0);
      // Writes to the instance from GameState3.getInstance(), so all code reading the status
      // through that instance sees the new text.
      GameState3.getInstance().statusText = strings[0];
      GameState3.busy = false;
   }

   private static int mapIndex(int value) {
      switch (value) {
         case 0:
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
         default:
            return 0;
      }
   }

   // Each decoded entry is stored as a length char followed by its characters.
   private static void decode(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 11382;
               break;
            case 1:
               mask = 26366;
               break;
            case 2:
               mask = 35165;
               break;
            case 3:
               mask = 1236;
               break;
            case 4:
               mask = 55732;
               break;
            case 5:
               mask = 60512;
               break;
            default:
               mask = 12435;
               break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decode("", 27260, strings, 0);
      "".toCharArray()[12] ^= 8634;
      int seed = 12827 << 16 | 30492;
   }

   public static void clears() {
   }
}
