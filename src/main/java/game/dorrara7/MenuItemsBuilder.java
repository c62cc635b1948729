/*
 * Builds a two-entry list when run, each entry pairing a label from decodedStrings with an action
 * created from this builder, and hands it to Game3.u.a with the argument 0. The static block
 * registers the class and calls cinitclone, so decodedStrings is filled before run3 reads it.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class MenuItemsBuilder implements Action {

    /**
     * Context supplied at construction; final and public.
     */
    public final GameContext owner;
    private static String[] decodedStrings;

    static {
        Static.regClass(0xd2);
        cinitclone();
    }

    public MenuItemsBuilder(GameContext screen) {
        this.owner = screen;
    }

    public final void run3() {
        // Entry order is fixed: the RefreshAction3 entry first, then the TickCommand entry.
        Vector v = new Vector();
        v.addElement(new Element(decodedStrings[0], new RefreshAction3(this)));
        v.addElement(new Element(decodedStrings[1], new TickCommand(this)));
        Game3.u.a(v, 0);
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
        // Position modulo 7 selects one of seven constants, each XORed with mask, and that key is
        // XORed into the char.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 6852 ^ mask;
                    break;
                case 1:
                    key = 15571 ^ mask;
                    break;
                case 2:
                    key = 2766 ^ mask;
                    break;
                case 3:
                    key = 28743 ^ mask;
                    break;
                case 4:
                    key = 13369 ^ mask;
                    break;
                case 5:
                    key = 33015 ^ mask;
                    break;
                default:
                    key = 26845 ^ mask;
                    break;
            }
            chars[i] ^= key;
        }

        // Each record is a length char and then that many chars, interned into consecutive slots
        // from firstIndex; the target must have a slot per record.
        int arrayIndex = 0;
        int offset = firstIndex;

        while (arrayIndex < chars.length) {
            int length = chars[arrayIndex++];

            target[offset++] = new String(chars, arrayIndex, length).intern();
            arrayIndex += length;
        }
    }

    public static void cinitclone() {
        // Two slots, one per label used in run3.
        decodedStrings = new String[2];

        String encoded = "";
        decodeStrings(encoded, 4878, decodedStrings, 0);

        char[] chars = encoded.toCharArray();
        chars[5] ^= 29876;
        int trash = 31863 << 16 | 0x6d7;
    }

    public static void clears() {
    }
}
