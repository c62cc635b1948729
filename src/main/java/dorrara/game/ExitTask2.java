/*
 * A menu action that shows an item and then closes the dialog. The item is built from the game
 * screen's source and a stored text entry, and it is shown at fixed coordinates. A static
 * initializer registers the class and fills a one-entry string table by unmasking packed text.
 * execute reads entry 0 of that table, and class loading fills it before any instance can run.
 */
package dorrara.game;

import i.Static;

public final class ExitTask2 implements MenuAction {
      private GameScreen3 game;
      private static String[] strings;

      static {
            // Registration with Static.regClass(300) runs before cinitclone, so it has already
            // happened even if filling the table throws.
            Static.regClass(300);
            cinitclone();
      }

      public ExitTask2(GameScreen3 game) {
            this.game = game;
      }

      public final void execute() {
            // The source text comes from GameScreen3.instance rather than this.game. The item is
            // shown at (80, 120) before Game.closeDialog runs.
            GameScreen3.showItem(this.game, InventoryItem.fromText(GameScreen3.instance.source, strings[0]), 80, 120);
            Game.closeDialog();
      }

      /**
       * Returns 1 through 5 unchanged and 0 for any other input, so 3 gives 3 and 9 gives 0.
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

            // pos and read advance together, so each char is unmasked in place. The mask cycles
            // with pos % 7 (pos 9 uses the third mask), and key is applied to every char.
            for (int pos = 0; read < length; ++pos) {
                  char ch = chars[read];
                  int mask;
                  switch (pos % 7) {
                        case 0:
                              mask = 17454;
                              break;
                        case 1:
                              mask = 34854;
                              break;
                        case 2:
                              mask = 43139;
                              break;
                        case 3:
                              mask = 32312;
                              break;
                        case 4:
                              mask = 12373;
                              break;
                        case 5:
                              mask = 13372;
                              break;
                        default:
                              mask = 26088;
                  }

                  chars[pos] = (char) (ch ^ mask ^ key);
                  ++read;
            }

            int pos = 0;

            // Each entry is a length char followed by that many chars, so [2,x,y,1,z] would store
            // "xy" at offset and "z" at offset + 1. out needs a slot for every entry.
            for (int index = offset; pos < chars.length; ++index) {
                  char len = chars[pos++];
                  out[index] = (new String(chars, pos, len)).intern();
                  pos += len;
            }

      }

      public static void cinitclone() {
            strings = new String[1];
            decode("", 51422, strings, 0);
            "".toCharArray()[8] ^= 28325;
            int filler = 16022 << 16 | 2143;
      }

      public static void clears() {
      }
}
