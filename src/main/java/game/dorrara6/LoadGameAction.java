/*
 * Action that shows a confirmation built from the first entry of its string table, with a
 * DisconnectAction made from this action as the confirm handler. The static initialiser registers
 * the class, then calls cinitclone, which fills the table by unmasking packed text with
 * decodeStrings.
 */
package game.dorrara6;

import g.Static;

public final class LoadGameAction implements Action {

    public final void run2() {
        Game.showConfirm(strings[0], new DisconnectAction(this));
    }
    private static String[] strings;



    static {
        Static.regClass(205);
        cinitclone();
    }
    private static int codeFor(int i) {
        switch(i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    /**
     * The Board argument is not stored.
     */
    public LoadGameAction(Board board) {
    }

    // Unmasks the packed table in place; each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String out[], int offset) {
        char chars[] = s.toCharArray();
        for(int k = 0; k < chars.length; k++) {
            int mask;
            // The mask repeats every 7 chars: char k is XORed with one of seven constants picked
            // by k % 7, each combined with key, so chars 0, 7 and 14 share the first.
            switch(k % 7) {
            case 0: // '\0'
                mask = 0xe4fc ^ key;
                break;

            case 1: // '\001'
                mask = 0xb454 ^ key;
                break;

            case 2: // '\002'
                mask = 0x29eb ^ key;
                break;

            case 3: // '\003'
                mask = 0x9c0a ^ key;
                break;

            case 4: // '\004'
                mask = 0xdb88 ^ key;
                break;

            case 5: // '\005'
                mask = 0x1083 ^ key;
                break;

            default:
                mask = 0xb236 ^ key;
                break;
            }
            chars[k] ^= mask;
        }

        int pos = 0;
        int index = offset;
        // Each entry's length char c is read, the next c chars become the string, and pos skips
        // past them. Entries go into out from offset upward, so out needs one slot per entry, and
        // a length running past the end throws.
        while(pos < chars.length) {
            char c = chars[pos++];
            out[index] = (new String(chars, pos, c)).intern();
            pos += c;
            index++;
        }
    }

    /**
     * Allocates a one-entry table and decodes into it starting at index 0.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 43158, strings, 0);
        "".toCharArray()[6] ^= 32337;
        int i = 0x69db68bb;
    }

    public static void clears() {
    }
}
