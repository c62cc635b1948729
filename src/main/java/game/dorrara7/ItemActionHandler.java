package game.dorrara7;

import h.Static;

import java.util.Vector;

/**
 * Handles item usage: confirms quantity then sends use-item packet.
 */
public final class ItemActionHandler implements Command2 {

    public final GameContext model;
    private final Vector items;

    public ItemActionHandler(GameContext model, Vector items) {
        this.model = model;
        this.items = items;
    }

    public final void run3() {
        ItemData item = (ItemData) items.elementAt(model.selectedIndex);
        GameState.showNotice(
            new StringBuffer(stringTable[0]).append(item.name).append(stringTable[1]).append(item.quantity).append(stringTable[2]).toString(),
            new SubmitAction(this)
        );
    }

    /**
     * Returns the given code for 1 to 5, otherwise 0.
     */
    private static int lookupValue(int idx) {
        switch (idx) {
            case 0x01 : return 1;
            case 0x02 : return 2;
            case 0x03 : return 3;
            case 0x04 : return 4;
            case 0x05 : return 5;
        }
        return 0;
    }

    /**
     * Decodes a run of length-prefixed strings into target, starting at offset.
     * Each char is first XORed with (key ^ mask[pos % 7]); entries are
     * [length, chars...].
     */
    private static void decodeInto(String encoded, int key, String[] target, int offset) {
        char[] buffer = encoded.toCharArray();
        for (int n = 0; n < buffer.length; n += (char)1) {
            int pattern;
            switch (n % 7) {
                case 0: pattern = 20972; break;
                case 1: pattern = 65162; break;
                case 2: pattern = 24157; break;
                case 3: pattern = 63321; break;
                case 4: pattern = 22108; break;
                case 5: pattern = 32849; break;
                default: pattern = 60777; break;
            }
            buffer[n] = (char)(buffer[n] ^ (key ^ pattern));
        }
        int pos = 0;
        int idx = offset;
        while (pos < buffer.length) {
            int len = (int)buffer[pos++];
            target[idx++] = new String(buffer, pos, len).intern();
            pos += len;
        }
    }

    /** Decoded string constants. */
    private static String[] stringTable;

    static {
        Static.regClass(4);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[3];
        String encoded = "";
        int xorKey = 9781;
        decodeInto(encoded, xorKey, stringTable, 0);
        // Masks a char of a throwaway copy of the encoded data; index 8 is past the end of the empty array.
        "".toCharArray()[8] ^= 10402;
        // Unused value computed at load time.
        int sentinel = 0x70701C73;
    }

    public static void clears() {
    }
}
