/*
 * Action that, when run, sends the entry's subId with byte 1 through PacketSender, shows a notice
 * from the strings table and removes a slot from the Board's pickups vector. The constructor
 * stores the board, the entry and the index, and the static initializer fills strings once through
 * cinitclone.
 */
package game.dorrara8;

import j.Static;

public final class RemoveItemAction3 implements Action {
    private Board session;
    private final RecordEntry item;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(95);
        cinitclone();
    }

    public RemoveItemAction3(Board session, RecordEntry item, int index) {
        this.session = session;
        this.item = item;
        this.index = index;
    }

    public final void run4() {
        // The packet and the notice go out before the removal, so they have already happened if
        // removeElementAt throws.
        PacketSender.getInstance().sendShortByteFlushed(item.subId, (byte) 1);
        GameCanvas.showNotice(strings[0], true);
        // The index is fixed at construction, so whatever sits at that position when run4 runs is
        // removed. If pickups has shrunk below the index, Vector throws
        // ArrayIndexOutOfBoundsException.
        session.pickups.removeElementAt(index);
    }

    private static int indexOrZero(int i) {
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

    // Unmasks the chars with a rotating key, then splits length-prefixed strings
    private static void decode(String encoded, int key, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        // Masks repeat every 7 chars, so pos 14 uses the case 0 mask again; out must hold a slot
        // for every decoded run.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 43001;
                    break;
                case 1:
                    mask = 26425;
                    break;
                case 2:
                    mask = 60636;
                    break;
                case 3:
                    mask = 3669;
                    break;
                case 4:
                    mask = 41183;
                    break;
                case 5:
                    mask = 20976;
                    break;
                default:
                    mask = 62639;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, which run4 reads as strings[0].
        strings = new String[1];
        decode("", 690, strings, 0);
        "".toCharArray()[8] ^= 3727;
        int mark = (29556 << 16) | 12056;
    }

    public static void clears() {}
}
