/*
 * Action that points the shared ListMenu at the GameScreen given at construction, switches the
 * menu to mode 1 and sets its title from the strings table. The static initializer registers the
 * class and fills that table through cinitclone and decode before perform can read strings[0].
 */
package game.dorrara8;

import j.Static;

public final class StateResetCallback implements Action {

    private GameScreen state;

    public StateResetCallback(GameScreen state) {
        this.state = state;
    }

    public final void perform() {
        ListMenu.getInstance().onSwitch(this.state);
        ListMenu.getInstance().setMode((byte) 1, false);
        // The title is written after onSwitch and setMode, so it is the value in place once both
        // calls have returned.
        ListMenu.getInstance().title = strings[0];
    }

   /**
    * Identity for 1 to 5, 0 for every other input.
    */
   private static int die(int i) {
                switch (i) {
                case 1: return 1;
                case 2: return 2;
                case 3: return 3;
                case 4: return 4;
                case 5: return 5;
                default: return 0;
                }
        }


 static {
                Static.regClass(190);
                cinitclone();
        }


 private static String[] strings;


 // XORs the packed text with a position-dependent key, then splits it into
 // length-prefixed entries stored from index start onwards
 private static void decode(String encoded, int key, String[] out, int start) {
                char[] chars = encoded.toCharArray();
                // Each char is XORed with key ^ mask, with the mask chosen by its position modulo
                // 7. The length-prefix parsing below then runs on the XORed chars.
                for (int i = 0; i < chars.length; i++) {
                        int mask;
                        switch (i % 7) {
                        case 0: mask = 48123; break;
                        case 1: mask = 44168; break;
                        case 2: mask = 15143; break;
                        case 3: mask = 48087; break;
                        case 4: mask = 50788; break;
                        case 5: mask = 34167; break;
                        default: mask = 48257; break;
                        }
                        chars[i] ^= key ^ mask;
                }
                int pos = 0;
                int index = start;
                while (pos < chars.length) {
                        char length = chars[pos];
                        pos++;
                        out[index] = new String(chars, pos, length).intern();
                        pos += length;
                        index++;
                }
        }


 public static void cinitclone() {
                strings = new String[1];
                decode("", 62088, strings, 0);
                "".toCharArray()[4] ^= 23451;
                int x = 24113 << 16 | 7643;
    }

        public static void clears() {
        }
}
