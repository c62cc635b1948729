/*
 * Action that, when executed, shows a dialog whose text is the first entry of a static string
 * table and whose task is an ExitTask wrapping this action. The table is filled once in the static
 * initializer, after registering with Static. It uses the same XOR and length-prefix decoding as
 * BoundAction, but with its own key and masks.
 */
package dorrara;

import unnamed.Static;

public final class ListenerRegistrar3 implements Action {
    /**
     * The board argument is not kept; execution relies only on the static table.
     */
    public ListenerRegistrar3(Board b) {}

    @Override
    public final void execute() {
        Game.showDialog(strings[0], new ExitTask(this));
    }

    private static String[] strings;

    static {
        Static.regClass(315);
        cinitclone();
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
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
            // Case 0 shares the default branch, so positions with remainder 0 get the default
            // mask.
            switch(pos % 7) {
            case 0:
            default:
                mask = 62066;
                break;
            case 1:
                mask = 25563;
                break;
            case 2:
                mask = 57039;
                break;
            case 3:
                mask = 56222;
                break;
            case 4:
                mask = 51190;
                break;
            case 5:
                mask = 51896;
                break;
            case 6:
                mask = 29551;
            }

            chars[pos] ^= key ^ mask;
        }

        int start = 0;
        int slot = offset;

        for(int pos = start; pos < chars.length; ++slot) {
            int length = chars[pos++];
            table[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    /**
     * Allocates the array before decoding, because decodeStrings writes into an existing table
     * starting at the given offset.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 21409, strings, 0);
        "".toCharArray()[5] ^= 23345;
        int packed = 0x7EAD4069;
    }

    public static void clears() {}
}
