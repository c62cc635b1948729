package dorrara;

import unnamed.Static;

/**
 * Sends a request about one item and slot, then tells the player. The constructor keeps only the
 * item and slot index and ignores the PurchaseCommand2 argument. run5 calls sendShortIntInt on the
 * PacketSender instance with 0, the item's itemId, the slot index and 0. It then shows the message
 * at strings[0] at once, in the same call, without waiting for a reply. The static initialiser
 * fills that one-entry table.
 */
public final class SendRequestTask2 implements Action {
    private final Item target;
    private final int slotIndex;
    private static String[] strings;

    public SendRequestTask2(final PurchaseCommand2 purchaseCommand2, final Item item, final int slotIndex) {
        this.target = item;
        this.slotIndex = slotIndex;
    }

    public final void run5() {
        // The leading and trailing zeros are fixed, so only itemId and slotIndex differ between
        // requests.
        PacketSender.getInstance().sendShortIntInt(0, this.target.itemId, this.slotIndex, 0);
        Game.showMessage(strings[0]);
    }

    /**
     * Returns 1 to 5 as given, 0 for anything else.
     */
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

    // XOR-decodes a packed table into out, starting at offset; each entry is prefixed by its length
    private static void decode(String s, int key, String[] out, int offset) {
        char[] cs = s.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            // The seven-entry mask cycle is combined with key, so one packed string decodes into
            // different text under each key.
            switch (pos % 7) {
                case 0:
                    mask = 22970;
                    break;
                case 1:
                    mask = 36937;
                    break;
                case 2:
                    mask = 5578;
                    break;
                case 3:
                    mask = 51474;
                    break;
                case 4:
                    mask = 55528;
                    break;
                case 5:
                    mask = 10459;
                    break;
                default:
                    mask = 35591;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length) {
            // Each entry starts with its length char. Decoded {3,'x','y','z'} fills out[offset]
            // with "xyz" and moves on to the next entry.
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Single slot, read by run5 as the message after sending.
        strings = new String[1];
        decode("", 63971, strings, 0);
        "".toCharArray()[19] ^= 29732;
        int i = 632 << 16 | 28042;
    }

    public static void clears() {}

    static {
        // Runs once at class initialisation; registration comes first, then the string table is
        // filled.
        Static.regClass(176);
        cinitclone();
    }
}
