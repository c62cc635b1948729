/*
 * A menu action that opens a confirmation dialog showing entry 0 of a one-entry string table. The
 * dialog gets a ReloadStateAction built from this task and the inventory item passed at
 * construction. The screen argument is dropped. The static initializer registers the class with
 * Static.regClass(299) before cinitclone fills the table, so the text exists by the time execute
 * is called.
 */
package dorrara.game;

import i.Static;

public final class StringTaskB implements MenuAction {
      private final InventoryItem context;
      private static String[] strings;

      static {
            Static.regClass(299);
            cinitclone();
      }

      public StringTaskB(GameScreen3 screen, InventoryItem context) {
            this.context = context;
      }

      public final void execute() {
            // Only the dialog is shown here. The follow-up on confirmation is left to
            // ReloadStateAction.
            Game.showConfirm(strings[0], new ReloadStateAction(this, this.context));
      }

      /**
       * Maps 1 through 5 to themselves and any other value to 0, so -1 gives 0.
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

            // Unmasks in place: char pos is XORed with key and the mask for pos % 7, so chars 1
            // and 8 use the same mask.
            for (int pos = 0; read < length; ++pos) {
                  char ch = chars[read];
                  int mask;
                  switch (pos % 7) {
                        case 0:
                              mask = 49002;
                              break;
                        case 1:
                              mask = 60120;
                              break;
                        case 2:
                              mask = 57383;
                              break;
                        case 3:
                              mask = 9997;
                              break;
                        case 4:
                              mask = 14759;
                              break;
                        case 5:
                              mask = 48;
                              break;
                        default:
                              mask = 4949;
                  }

                  chars[pos] = (char) (ch ^ mask ^ key);
                  ++read;
            }

            int pos = 0;

            // Each pass reads one length char, interns that many following chars into out[index]
            // and skips past them, filling slots from offset upward.
            for (int index = offset; pos < chars.length; ++index) {
                  char len = chars[pos++];
                  out[index] = (new String(chars, pos, len)).intern();
                  pos += len;
            }

      }

      public static void cinitclone() {
            strings = new String[1];
            decode("", 45867, strings, 0);
            "".toCharArray()[12] ^= 31929;
            int filler = 12727 << 16 | 11192;
      }

      public static void clears() {
      }
}
