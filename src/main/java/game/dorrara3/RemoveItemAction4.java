package game.dorrara3;

import d.Static;

public final class RemoveItemAction4 implements Action {

    private GameState3 game;
    private final ItemEntry item;
    private final int slot;

    public RemoveItemAction4(GameState3 _g, ItemEntry _item, int _slot) {
        this.game = _g;
        this.item = _item;
        this.slot = _slot;
    }

    public final void execute() {
        // The removal uses the stored slot rather than searching for item, so slot must still
        // point at the same entry when execute runs. An out-of-range slot throws
        // ArrayIndexOutOfBoundsException after the request and the notice have already gone out.
        PacketSender2.getInstance().removeItem(this.item.level);
        Game3.showNotice(strings[0], true);
        this.game.items.removeElementAt(this.slot);
    }

    private static int normalizeCase(int value) {
        switch (value) {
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

    private static String strings[];

    static {
        Static.regClass(184);
        cinitclone();
    }

    /**
     * Each char is XORed with key and with a mask picked by its index mod 7, so index 7 wraps back
     * to the case 0 mask. The result is then read as a run of length-prefixed strings, each
     * interned into out starting at start.
     */
    private static void decode(String data, int key, String[] out, int start) {
        char[] c = data.toCharArray();
        for (int i = 0; i < c.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 43092;
                    break;
                case 1:
                    mask = 40459;
                    break;
                case 2:
                    mask = 55847;
                    break;
                case 3:
                    mask = 18727;
                    break;
                case 4:
                    mask = 52209;
                    break;
                case 5:
                    mask = 32579;
                    break;
                default:
                    mask = 20667;
                    break;
            }
            c[i] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int slot = start;
        // The loop stops only when pos reaches the end. A length larger than the chars left throws
        // from the String constructor, and each entry advances slot by one, so out must have room
        // for every entry.
        while (pos < c.length) {
            char length = c[pos];
            pos++;
            out[slot] = new String(c, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 58629, strings, 0);
        "".toCharArray()[6] ^= 21152;
        int marker = 14787 << 16 | 19052;
    }

    public static void clears() {}

}
