/*
 * Menu action that shows a dialog naming the entry at the menu's selected index and its count,
 * with a follow-up action bound to this instance; the text pieces come from a table the static
 * initializer builds.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class DialogAction implements MenuAction {
    public final GameScreen3 menu;
    private final Vector entries;

    static {
        // Runs once at class load, so the three-entry table is filled before any execute call
        // reads it.
        Static.regClass(4);
        cinitclone();
    }

    public DialogAction(GameScreen3 menu, Vector entries) {
        this.menu = menu;
        this.entries = entries;
    }

    public final void execute() {
        // The selected index must lie within entries, or elementAt throws
        // ArrayIndexOutOfBoundsException.
        ItemInfo2 info = (ItemInfo2) this.entries.elementAt(this.menu.selected);
        Game.showDialog(strings[0] + info.name + strings[1] + info.count + strings[2],
                new GameStartAction(this));
    }

    private static int mapCode(int index) {
        switch (index) {
            case 0x01:
                return 1;
            case 0x02:
                return 2;
            case 0x03:
                return 3;
            case 0x04:
                return 4;
            case 0x05:
                return 5;
            default:
                return 0;
        }
    }

    // Unmasks the buffer with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeInto(String encoded, int key, String[] out, int startIdx) {
        char[] buf = encoded.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int xorKey;
            // The mask for position i is key XOR one of seven constants picked by i % 7, so
            // position 7 reuses position 0's constant.
            switch (i % 0x07) {
                case 0: xorKey = 0x51EC; break;
                case 1: xorKey = 0xFE8A; break;
                case 2: xorKey = 0x5E5D; break;
                case 3: xorKey = 0xF759; break;
                case 4: xorKey = 0x565C; break;
                case 5: xorKey = 0x8051; break;
                default: xorKey = 0xED69; break;
            }
            buf[i] = (char) (buf[i] ^ (key ^ xorKey));
        }
        int offset = 0;
        for (int idx = startIdx; offset < buf.length; idx++) {
            // Each string starts with a char holding its length; a length running past the buffer
            // end makes the String constructor throw.
            int len = buf[offset++];
            out[idx] = new String(buf, offset, len).intern();
            offset += len;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeInto("",
                9781,
                strings, 0);
        "".toCharArray()[8] ^= 0x28A2;
        int seed = (0x7070 << 16) | 0x1C73;
    }

    public static void clears() {}

    private static String[] strings;
}
