/*
 * An Action that, when run, sends request 0 through its MapScreen's network object, stores the
 * first decoded string as the GameState3 instance's message and then clears
 * GameState3.playerIDValid. Its one-entry string table is filled once in the static initializer,
 * where Static.regClass(36) is called before cinitclone decodes the packed source into strings.
 */
package game.dorrara6;

import g.Static;

public final class ResetCommand2 implements Action {

    private MapScreen owner;

    private static String[] strings;

    static {
        Static.regClass(36);
        cinitclone();
    }

    public ResetCommand2(MapScreen owner) {
        this.owner = owner;
    }

    public void run2() {
        owner.network.request(0);
        // strings[0] is the only slot of the table that cinitclone allocates.
        GameState3.getInstance().message = strings[0];
        GameState3.playerIDValid = false;
    }

    // Returns values 1..5 unchanged, 0 for anything else.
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

    // Unmasks the packed source and splits it into length-prefixed strings.
    private static void decodeStrings(String source, int key, String[] target, int start) {
        char[] chars = source.toCharArray();
        // Each char is XORed with the key and with one of seven masks chosen by position modulo 7,
        // so the mask pattern repeats every seven chars.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 11382;
                    break;
                case 1:
                    mask = 26366;
                    break;
                case 2:
                    mask = 35165;
                    break;
                case 3:
                    mask = 1236;
                    break;
                case 4:
                    mask = 55732;
                    break;
                case 5:
                    mask = 60512;
                    break;
                default:
                    mask = 12435;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // The unmasked buffer is a run of records, each one length char followed by that many
        // chars; each record becomes one interned string in consecutive slots from start. For
        // example, a length of 3 at pos 0 takes chars 1 to 3 and moves pos to 4.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 27260, strings, 0);
        "".toCharArray()[12] ^= 8634;
        int marker = 12827 << 16 | 30492;
    }

    public static void clears() {}
}
