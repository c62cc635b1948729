/*
 * A menu action that asks the player to confirm, showing entry 0 of a one-entry string table. It
 * hands the dialog a ShowImageAction holding this task and the inventory item given at
 * construction. The constructor's screen argument is not kept. A static initializer calls
 * Static.regClass(298) and then fills the table by unmasking packed text, so the text is ready
 * before execute can run.
 */
package dorrara.game;

import i.Static;

public final class StringTaskA implements MenuAction {
      private final InventoryItem context;
      private static String[] strings;

      static {
            Static.regClass(298);
            cinitclone();
      }

      public StringTaskA(GameScreen3 screen, InventoryItem context) {
            this.context = context;
      }

      public final void execute() {
            // Only the dialog is opened here. What runs on confirmation is up to ShowImageAction.
            Game.showConfirm(strings[0], new ShowImageAction(this, this.context));
      }

      /**
       * Returns 1 to 5 unchanged and 0 for anything else, so 0 and 6 both give 0.
       */
      private static int indexFor(int index) {
            switch (index) {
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

      // Unmasks the characters with a rotating XOR key, then splits length-prefixed entries into out.
      private static void decode(String encoded, int key, String[] out, int offset) {
            char[] chars;
            int length = (chars = encoded.toCharArray()).length;
            int read = 0;

            // Each char is XORed with key and a mask picked by pos % 7, so chars 0 and 7 share a
            // mask.
            for (int pos = 0; read < length; ++pos) {
                  char ch = chars[read];
                  int mask;
                  switch (pos % 7) {
                        case 0:
                              mask = 57847;
                              break;
                        case 1:
                              mask = 46306;
                              break;
                        case 2:
                              mask = 10796;
                              break;
                        case 3:
                              mask = 50711;
                              break;
                        case 4:
                              mask = 37772;
                              break;
                        case 5:
                              mask = 5237;
                              break;
                        default:
                              mask = 33191;
                  }

                  chars[pos] = (char) (ch ^ mask ^ key);
                  ++read;
            }

            int pos = 0;

            // Reads a length char, copies that many chars into out[index] and moves past them.
            // Each entry fills the next slot after offset.
            for (int index = offset; pos < chars.length; ++index) {
                  char len = chars[pos++];
                  out[index] = (new String(chars, pos, len)).intern();
                  pos += len;
            }

      }

      public static void cinitclone() {
            strings = new String[1];
            decode("", 62613, strings, 0);
            "".toCharArray()[4] ^= 11715;
            int filler = 18676 << 16 | 314;
      }

      public static void clears() {
      }
}
