/*
 * Defers a session-opening step: execute() checks the current level id and opens the held Session2
 * only outside a small set of levels, otherwise it shows a message from the class's string table.
 * The table is filled once by the static initializer, which registers the class with Static before
 * calling cinitclone(), so strings[0] is set up before any execute() call.
 */
package game.dorrara;

import b.Static;

public final class ActionHandler
   implements Action {
   /**
    * Session passed to Session2.open when the level check allows it.
    */
   private Session2 target;

   public ActionHandler(Session2 target) {
      this.target = target;
   }

   public final void execute() {
      // Blocked level ids are 0, 201, 70 and 1024 - 944 = 80; any other value opens the session.
      if(LevelLoader.levelId != 0 && LevelLoader.levelId != 201 && LevelLoader.levelId != 70 && LevelLoader.levelId != 1024 - 944) {
         Session2.open(this.target);
      } else {
         Game.showMessage(strings[0]);
      }
   }

   // Unmasks the packed string table; each entry is prefixed by its length.
   private static void decodeStrings(String source, int key, String[] out, int start) {
      char[] chars;
      for(int pos = (chars = source.toCharArray()).length - chars.length; pos < chars.length; ++pos) {
         int mask;
         // The per-character mask repeats every seven positions, so character i uses the entry for
         // i % 7.
         switch(pos % 7) {
         case 0:
            mask = 11147;
            break;
         case 1:
            mask = 10466;
            break;
         case 2:
            mask = 15292;
            break;
         case 3:
            mask = 21662;
            break;
         case 4:
            mask = 40915;
            break;
         case 5:
            mask = 53490;
            break;
         default:
            mask = 46585;
         }

         // Each char is XORed with both the call's key and the positional mask; applying the same
         // pair again would restore it.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      while(pos < chars.length) {
         // The char just after an entry holds that entry's length, so parsing depends on every
         // mask having been applied first.
         int length = chars[pos];
         ++pos;
         out[start] = (new String(chars, pos, length)).intern();
         pos += length;
         ++start;
      }

   }

   /**
    * Returns codes 1 to 5 unchanged and 0 for any other value.
    */
   private static int mapCode(int code) {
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

   public static void cinitclone() {
      // Sized for exactly one entry, the message used by execute().
      strings = new String[1];
      decodeStrings("", 47984, strings, 0);
      "".toCharArray()[0] ^= 2972;
      int seed = (12343 - 332 ^ 0x51) << (0x32a ^ 0x33a) | 19890 - 708;
   }

   public static void clears() {
   }

   static {
      Static.regClass(218);
      cinitclone();
   }

   private static String[] strings;
}
