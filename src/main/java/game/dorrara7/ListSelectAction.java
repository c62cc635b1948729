package game.dorrara7;

import h.Static;

/**
 * Command that acts on a list owner: an empty item list yields an alert, otherwise an options
 * prompt is shown whose handler receives this action and so can reach the same list. Both texts
 * come from a two-slot string table filled when the class loads.
 */
public final class ListSelectAction implements Command2 {

    public final ListOwner list;

    public ListSelectAction(ListOwner list) {
        this.list = list;
    }

    public final void run3() {
        // size() is read fresh on every run, so items added after construction count.
        if (this.list.items.size() == 0) {
            GameState.showAlert(strings[0]);
            return;
        }
        GameState.showOptions(strings[1], new EffectRemover(this));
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
        // Each char is XORed with its position's key, one of seven chosen by index mod 7, combined
        // with the seed.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 35820;
                    break;

                case 1:
                    key = 24699;
                    break;

                case 2:
                    key = 39374;
                    break;

                case 3:
                    key = 52317;
                    break;

                case 4:
                    key = 62024;
                    break;

                case 5:
                    key = 65327;
                    break;

                default:
                    key = 38534;
                    break;
            }
            chars[index] ^= key ^ string_id_seed;
        }

        int pos = 0;
        // Each record starts with a length char; the loop ends when the read position reaches the
        // buffer end, so input of [1,x] fills only strings[0].
        for (int slot = offset; pos < chars.length; slot++) {
            int length = chars[pos++];

            strings[slot] = (new String(chars, pos, length)).intern();

            pos += length;
        }

    }

    public static void clears() {
    }

    static {
        // Registration runs before the table is filled.
        Static.regClass(305);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 60061, strings, 0);
        "".toCharArray()[11] ^= 0x2e7b;
        int obfuscated = 0x57ec << 16 | 0x56f7;
    }
}
