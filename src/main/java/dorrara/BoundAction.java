/*
 * Implements an action that sends the screen's id and a stored index through the shared
 * PacketSender, closes the current dialog and shows a message when executed. The message comes
 * from a static one-entry string table. The table is filled once in the static initializer, after
 * the class registers itself with Static, by XOR-decoding a length-prefixed string.
 */
package dorrara;

import unnamed.Static;

public final class BoundAction implements Action {

    private GameMenuScreen source;
    /**
     * Sent alongside source.id in the outgoing packet; fixed at construction.
     */
    private final int index;

    public BoundAction(GameMenuScreen source, int index) {
        this.source = source;
        this.index = index;
    }

    @Override
    public final void execute() {
        // The packet goes out first, then the dialog closes and strings[0] is shown, so the static
        // initializer must already have filled the table.
        PacketSender.getInstance().sendByteShortFlush2(source.id, index);
        Game.closeDialog();
        Game.showMessage(strings[0]);
    }

    private static String[] strings;

    static {
        Static.regClass(314);
        cinitclone();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, e.g. 3 gives 3 and 7 gives 0.
     */
    private static int lookupIndex(int value) {
        switch(value) {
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

    // XOR-decodes a run of length-prefixed strings into the table, starting at offset
    private static void decodeStrings(String encoded, int key, String[] table, int offset) {
        char[] chars = encoded.toCharArray();

        for(int pos = 0; pos < chars.length; ++pos) {
            int mask;
            // Each char is XORed with key and one of seven masks chosen by position modulo 7, so
            // position 8 uses the same mask as position 1.
            switch(pos % 7) {
            case 0:
                mask = 29736;
                break;
            case 1:
                mask = 16589;
                break;
            case 2:
                mask = 27211;
                break;
            case 3:
                mask = 39066;
                break;
            case 4:
                mask = 18147;
                break;
            case 5:
                mask = 44444;
                break;
            default:
                mask = 46665;
            }

            chars[pos] ^= key ^ mask;
        }

        int start = 0;
        int slot = offset;

        // Decoded chars are read as records: one char gives a length, and that many following
        // chars are interned into the next slot. The table needs room for every record from offset
        // on.
        for(int pos = start; pos < chars.length; ++slot) {
            int length = chars[pos++];
            table[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void cinitclone() {
        // Sized for the single entry that execute reads as strings[0].
        strings = new String[1];
        decodeStrings("", 38434, strings, 0);
        "".toCharArray()[7] ^= 27234;
        int packed = 0x7FC3745D;
    }

    public static void clears() {}
}
