package game.dorrara7;

import h.Static;

/**
 * Command that shows one fixed alert from its one-slot string table; the handler passed to the
 * constructor is ignored, so every instance shows the same text.
 */
public final class MessageAction2 implements Command2 {

    public MessageAction2(Handler handler) {
    }

    public final void run3() {
        // strings is filled by the static initializer, which runs before any instance exists, so
        // it is set by the time run3 reads it.
        GameState.showAlert(strings[0]);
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
        // The key cycles through seven values by index mod 7 and is XORed with the seed before
        // being applied, so each position is decoded independently.
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 7) {
                case 0:
                    key = 12098;
                    break;

                case 1:
                    key = 26649;
                    break;

                case 2:
                    key = 51788;
                    break;

                case 3:
                    key = 46248;
                    break;

                case 4:
                    key = 28466;
                    break;

                case 5:
                    key = 9379;
                    break;

                default:
                    key = 24270;
                    break;
            }
            chars[index] ^= key ^ string_id_seed;
        }

        int pos = 0;
        // Each record is a length char followed by its text; with a one-slot array, input holding
        // a second record would throw ArrayIndexOutOfBoundsException.
        for (int slot = offset; pos < chars.length; slot++) {
            int length = chars[pos++];

            strings[slot] = (new String(chars, pos, length)).intern();

            pos += length;
        }

    }

    public static void clears() {
    }

    static {
        Static.regClass(303);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 53590, strings, 0);
        "".toCharArray()[11] ^= 1350;
        int mask = 26115 << 16 | 0x2424;
    }
}
