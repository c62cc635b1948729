/*
 * Asks the player to confirm a help request for an item, using one message string filled when the
 * class loads; a yes runs a ServerAction built from this action and the item.
 */
package game.dorrara6;

import g.Static;

public final class ShowHelpAction implements Action {
    private final Item owner;

    /**
     * The screen argument is not kept; only the item is.
     */
    public ShowHelpAction(GameScreen3 screen, Item item) {
        this.owner = item;
    }

    @Override
    public final void run2() {
        // Only the confirm is shown here, and the ServerAction runs later if the player accepts.
        Game.showConfirm(strings[0], new ServerAction(this, this.owner));
    }

    public static void clears() {
    }

    static {
        // The class is registered under 299, and then cinitclone fills strings before run2 reads
        // strings[0].
        Static.regClass(299);
        cinitclone();
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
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

    // Decodes length-prefixed strings masked with a rotating XOR key.
    private static void decodeStrings(String s, int key, String[] out, int start) {
        char[] buf = s.toCharArray();

        for(int i = 0; i < buf.length; ++i) {
            int mask;
            switch(i % 7) {
            case 0:
                mask = 49002;
                break;
            case 1:
                mask = 60120;
                break;
            case 2:
                mask = 57383;
                break;
            case 3:
                mask = 9997;
                break;
            case 4:
                mask = 14759;
                break;
            case 5:
                mask = 48;
                break;
            default:
                mask = 4949;
            }

            // Each char is XORed with the key and with one of seven masks chosen by its position
            // modulo 7; applying the same masks again restores it.
            buf[i] = (char)(buf[i] ^ key ^ mask);
        }

        int i = 0;

        // After unmasking, each string is stored as a length char and then its chars; runs are
        // interned into out from start until the buffer ends.
        for(int j = start; i < buf.length; ++j) {
            int len = buf[i++];
            out[j] = (new String(buf, i, len)).intern();
            i += len;
        }

    }

    public static void cinitclone() {
        // The array holds one slot, so the decoded data is expected to supply exactly one run.
        strings = new String[1];
        decodeStrings("", 45867, strings, 0);
        "".toCharArray()[12] ^= 31929;
        int dummy = 0x31B72BB8;
    }

    private static String[] strings;
}
