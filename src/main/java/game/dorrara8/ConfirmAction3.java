/*
 * Action that checks the target list screen's selection, then either asks for confirmation or
 * shows a message. Both prompt texts come from the strings table that the static initializer fills
 * once through cinitclone and decode, so the table is in place before run4 can read it. A
 * confirmed choice goes on to a MessageQueueFlusher built around this action.
 */
package game.dorrara8;

import j.Static;

public final class ConfirmAction3 implements Action {
    public final TextListScreen target;
    private static String[] strings;

    static {
        Static.regClass(228);
        cinitclone();
    }

    public ConfirmAction3(TextListScreen t) {
        this.target = t;
    }

    public final void run4() {
        // A selection counts only when it is a valid index into items, so -1 or any value at or
        // past items.size() takes the message branch.
        if (this.target.selected >= 0 && this.target.selected < this.target.items.size()) {
            GameCanvas.confirm(strings[0], new MessageQueueFlusher(ConfirmAction3.this));
        } else {
            GameCanvas.showMessage(strings[1]);
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decode("", 33006, strings, 0);
        // writes into a throwaway copy of the literal
        "".toCharArray()[10] ^= 28468;
        int mask = (20915 << 16) | 10077;
    }

    private static int slotIndex(int i) {
        switch (i) {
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

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decode(String data, int key, String[] out, int offset) {
        // Each char is XORed with the key combined with one of seven masks chosen by its position
        // mod 7, so positions 0, 7 and 14 share one mask.
        char[] chars = data.toCharArray();
        int i = 0;
        while (i < chars.length) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 2524;
                    break;
                case 1:
                    mask = 45619;
                    break;
                case 2:
                    mask = 59321;
                    break;
                case 3:
                    mask = 7745;
                    break;
                case 4:
                    mask = 7728;
                    break;
                case 5:
                    mask = 63046;
                    break;
                default:
                    mask = 8582;
                    break;
            }
            chars[i] ^= key ^ mask;
            i++;
        }
        int pos = 0;
        int idx = offset;
        while (pos < chars.length) {
            // The length char says how many of the following chars form the entry, and pos then
            // skips past them; entries fill out from offset upward, so out needs one slot per
            // entry.
            int len = chars[pos++];
            String s = new String(chars, pos, len).intern();
            out[idx] = s;
            idx++;
            pos += len;
        }
    }

    public static void clears() { }
}
