/*
 * Confirms an action on the selected entry of a TextListScreen. Class initialisation decodes two
 * messages into a shared static array. run3 first checks the list cursor. An invalid cursor shows
 * messages[1] and stops; a valid one shows a confirmation with messages[0] and a SendByteAction
 * that wraps this panel.
 */
package game.dorrara7;

import h.Static;

public final class ChatPanel implements Command2 {
        public final TextListScreen list;
        private static String[] messages;

        static {
            // The static block fills messages before any instance exists, so run3 can always index
            // it.
            Static.regClass(228);
            cinitclone();
        }

        public ChatPanel(TextListScreen list) {
                this.list = list;
        }

        private static final int mapEntry(int v) {
            switch (v) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
            }
        }

        // Removes the XOR mask, then splits the length-prefixed strings into arr.
        private static final void decodeStrings(String s, int seed, String[] arr, int arrIdx) {
            // Each char is XORed with seed XOR a key picked by its position modulo 7; for example,
            // position 8 uses the case 1 key, because 8 % 7 = 1. After unmasking, every record is
            // one length char followed by that many chars. arr must have room for every record.
            char[] chars = s.toCharArray();
            for (int i = 0; i < chars.length; i ++) {
                int mod = 0;
                switch (i % 7) {
                case 0: mod = 2524; break;
                case 1: mod = 45619; break;
                case 2: mod = 59321; break;
                case 3: mod = 7745; break;
                case 4: mod = 7728; break;
                case 5: mod = 63046; break;
                default: mod = 8582; break;
                }
                chars[i] ^= (seed ^ mod);
            }
            for (int i = 0; i < chars.length;) {
                int len = chars[i++];
                arr[arrIdx++] = new String(chars, i, len).intern();
                i += len;
            }
        }

        public static void cinitclone() {
            // Slot 0 is the confirmation prompt and slot 1 is the message for a missing selection,
            // as run3 reads them.
            messages = new String[2];
            decodeStrings("", 33006, messages, 0);
            "".toCharArray()[10] ^= 28468;
            int i = 20915 << 16 | 10077;
        }

        public final void run3() {
            // Valid cursors run from 0 to size-1; a cursor of -1, or one equal to the entry count,
            // shows messages[1].
            if (this.list.cursor < 0 || this.list.cursor >= this.list.entries.size()) {
                GameState.showMessage(messages[1]);
                return;
            }
            // The confirm action gets this panel, so it can reach the public list field.
            GameState.showConfirm(messages[0], new SendByteAction(this));
        }

        public static void clears() {}
}
