/*
 * An Action whose run5 reports on the item currently focused in the level-select menu. With
 * nothing focused it shows one message; with an item focused, and no close pending on the stored
 * menu, it sends a packet carrying that item's id and then shows a second message. Both message
 * texts come from a static table that is filled once during class initialization, when the class
 * registers itself and then calls cinitclone.
 */
package dorrara;

import unnamed.Static;

public final class ConnectionChecker implements Action {

    private LevelSelectMenu player;

    public ConnectionChecker(LevelSelectMenu player) {
        this.player = player;
    }

    /**
     * Three outcomes: no focused item shows strings[0]; a focused item while pendingClose is set
     * does nothing at all; otherwise a send is followed by strings[1].
     */
    public final void run5() {
        if (LevelSelectMenu.focusedItem == null) {
            Game.showMessage(strings[0]);
        } else if (!player.pendingClose) {
            // The focused item's id goes first, followed by the fixed values 4, 0 and 0.
            PacketSender.getInstance().sendShortIntInt(LevelSelectMenu.focusedItem.id, 4, 0, 0);
            Game.showMessage(strings[1]);
        }
    }
    /**
     * Sized to two entries by cinitclone, which runs in the static initializer, so the table is
     * filled before any run5 call can read it.
     */
    private static String[] strings;

    static {
        Static.regClass(47);
        cinitclone();
    }

    /**
     * Passes 1 through 5 through unchanged and maps every other input to 0, so 7 or -1 both give
     * 0.
     */
    private static int mapCaseValue(int n) {
        switch (n) {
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

    // XORs each char with the key and a position-based pad, then splits the result into length-prefixed strings
    private static void decodeStringTable(String s, int key, String[] string_table, int index) {
        char[] chars = s.toCharArray();
        // The pad depends on position mod 7, so positions 2 and 9 share the same pad, and every
        // seventh position from 6 onward uses the default.
        for (int length = 0; length < chars.length; length++) {
            int pad = 0;
            switch (length % 7) {
                case 0:
                    pad = 50725;
                    break;
                case 1:
                    pad = 37635;
                    break;
                case 2:
                    pad = 53381;
                    break;
                case 3:
                    pad = 51401;
                    break;
                case 4:
                    pad = 44702;
                    break;
                case 5:
                    pad = 31771;
                    break;
                default:
                    pad = 10060;
                    break;
            }
            chars[length] = (char) (chars[length] ^ key ^ pad);
        }
        int i = 0;
        int t = index;
        // Each decoded char at i is read as a length l, and the next l chars become one interned
        // string at slot t, so entries land in order starting from index.
        while (i < chars.length) {
            int l = chars[i++];
            string_table[t] = new String(chars, i, l).intern();
            i += l;
            t++;
        }
    }

    public static void cinitclone() {
        // Two slots, matching the two messages run5 can show.
        strings = new String[2];
        decodeStringTable("", 30176, strings, 0);
        "".toCharArray()[1] ^= 22576 - 573;
        int key = 16706 << 16 | 26968;
    }

    public static void clears() {
    }

}
