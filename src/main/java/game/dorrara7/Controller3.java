package game.dorrara7;

import h.Static;

import java.util.Vector;

/**
 * Command that turns off the menu screen's detail flag and opens a two-entry list menu. Each entry
 * pairs a label from the class's string table with an action object that receives this controller,
 * so the chosen action can reach the same screen.
 */
public final class Controller3 implements Command2 {

    public final MenuScreen2 screen;

    public Controller3(MenuScreen2 window) {
        this.screen = window;
    }

    public final void run3() {
        this.screen.showDetail = false;
        Vector vector = new Vector<>();

        // The index expression works out to 0: 759-201=558, 558^0xF7=729, and 1680-951=729, so
        // 729^729 is 0.
        vector.addElement(new Element(strings[(759 - 201 ^ 0xf7) ^ 1680 - 951], new SelectMenuItemAction(this)));

        vector.addElement(new Element(strings[1], new ItemOpener(this)));

        // Entries are added in order, so the strings[0] entry comes before the strings[1] entry.
        GameState.menu.showList(vector, 0);
    }

    private static String strings[];

    private static int codeForIndex(int index) {
        switch (index) {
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

            case 0:
                return 0;
        }
        return 0;
    }

    // Decodes length-prefixed strings from an XOR-encoded blob into the array, starting at offset.
    private static void decodeStrings(String obfuscated, int string_id_seed, String strings[], int offset) {
        char chars[] = obfuscated.toCharArray();
        // Keys cycle every seven chars and are XORed with the seed; each position is decoded on
        // its own, with no dependence on earlier chars.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 1745;
                    break;

                case 1:
                    key = 36729;
                    break;

                case 2:
                    key = 58079;
                    break;

                case 3:
                    key = 7955;
                    break;

                case 4:
                    key = 14821;
                    break;

                case 5:
                    key = 3170;
                    break;

                default:
                    key = 59415;
                    break;
            }
            chars[index] ^= key ^ string_id_seed;
        }

        int pos = 0;
        // The first char of each record is its length; with offset 0 the records fill slots 0 and
        // 1, and input holding more than two records would run past the two-slot array.
        for (int slot = offset; pos < chars.length; slot++) {
            int length = chars[pos++];

            strings[slot] = (new String(chars, pos, length)).intern();

            pos += length;
        }

    }

    public static void clears() {
    }

    static {
        Static.regClass(302);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 29937, strings, 0);
        "".toCharArray()[10] ^= 0x66ab;
        int obfuscated = 5000 << 16 | 0x3c93;
    }
}
