/*
 * Builds a list of one or two menu entries when run, each pairing a label from decodedStrings with
 * a follow-up action that receives this handler, then hands the list to Game3.u.a with the
 * argument 3 and clears Game3.w. The static block registers the class and calls cinitclone, which
 * fills decodedStrings once before any instance runs.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class CloseHandler implements Action {

    /**
     * Screen given at construction; final, so it stays the same for this handler's lifetime.
     */
    public final MapScreen owner;
    private static String[] decodedStrings;

    static {
        Static.regClass(0xd6);
        cinitclone();
    }

    public CloseHandler(MapScreen screen) {
        this.owner = screen;
    }

    public final void run3() {
        Vector elems = new Vector();
        elems.addElement(new Element(decodedStrings[0], new ActionMenu(this)));
        // The second entry is added only while Game3.K is false, so the list holds either one or
        // two entries, with the ActionMenu entry first.
        if (!Game3.K) {
            elems.addElement(new Element(decodedStrings[1], new PendingActionHandler(this)));
        }
        Game3.u.a(elems, 3);
        Game3.w = null;
    }

    private static int mapIndex(int raw) {
        switch (raw) {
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

    // Decodes length-prefixed strings into target, starting at firstIndex.
    private static void decodeStrings(String encoded, int mask, String[] target, int firstIndex) {
        // Each char is XORed with one of seven constants picked by its position modulo 7, each
        // constant first XORed with mask; running the same keys over the output again would
        // restore the input.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 17212 ^ mask;
                    break;
                case 1:
                    key = 2383 ^ mask;
                    break;
                case 2:
                    key = 37792 ^ mask;
                    break;
                case 3:
                    key = 14608 ^ mask;
                    break;
                case 4:
                    key = 7801 ^ mask;
                    break;
                case 5:
                    key = 37100 ^ mask;
                    break;
                default:
                    key = 48149 ^ mask;
                    break;
            }
            chars[i] ^= key;
        }

        // The decoded chars are read as records, one char giving a length followed by that many
        // chars. Each string is interned into the next slot from firstIndex; too few slots throws
        // ArrayIndexOutOfBoundsException, and a length past the end throws
        // StringIndexOutOfBoundsException.
        int arrayIndex = 0;
        int offset = firstIndex;

        while (arrayIndex < chars.length) {
            int length = chars[arrayIndex++];

            target[offset++] = new String(chars, arrayIndex, length).intern();
            arrayIndex += length;
        }
    }

    public static void cinitclone() {
        // Two slots, matching the two labels read in run3.
        decodedStrings = new String[2];

        String encoded = "";
        decodeStrings(encoded, 32433, decodedStrings, 0);

        char[] chars = encoded.toCharArray();
        chars[0] ^= 20495;
        int trash = 12450 << 16 | 26248;
    }

    public static void clears() {
    }
}
