/*
 * Command that shows its stored label in the owning world through GameWorld.showLabel, passing a
 * fixed code and a caption taken from the class's strings table. The static block registers the
 * class and then runs cinitclone, which decodes the table with decodeStrings and assigns it to
 * strings, so the table is in place before any instance's run3 can index it.
 */
package game.dorrara7;

import h.Static;

public final class LabelCommand implements Command2 {

    private GameWorld owner;
    private final String label;

    static {
        Static.regClass(79);
        cinitclone();
    }

    public LabelCommand(GameWorld world, String labelText) {
        this.owner = world;
        this.label = labelText;
    }

    public final void run3() {
        // Nothing is consumed, so running the command again shows the same label with the same
        // caption.
        GameWorld.showLabel(
                this.owner, 493 - 190 ^ 0x12f, this.label, strings[945 - 366 ^ 0xed ^ (1189 - 252 ^ 0x107)]);
    }

    /**
     * Returns index itself for 1 through 5 and 0 for any other index.
     */
    private static int constantFor(int index) {
        switch (index) {
            case 1:
                return (523 - 500) ^ 22;
            case 2:
                return 332 - 330;
            case 3:
                return (0x1cb) ^ (0x1c8);
            case 4:
                return (505 - 216) ^ 0x125;
            case 5:
                return 344 - 339;
            default:
                return 802 - 802;
        }
    }

    /**
     * Declared after the static block without an initializer; adding one would overwrite the table
     * built during class initialization.
     */
    private static String[] strings;

    // XOR-unmasks the data by position, then splits it into length-prefixed strings.
    private static void decodeStrings(String encoded, int seed, String[] target, int offset) {
        final char[] chars = encoded.toCharArray();

        for (int i = 555 - 555; i < chars.length; i++) {
            int mask;
            // Masks repeat every seven characters, so decoding depends on each char's position as
            // well as the seed.
            switch (i % (324 - 317)) {
                case 0:
                    mask = 8751 - 414;
                    break;
                case 1:
                    mask = 0x355 ^ 0x5410;
                    break;
                case 2:
                    mask = 53659 - 485 ^ 0x19b;
                    break;
                case 3:
                    mask = (0x3b2) ^ (0xfe37);
                    break;
                case 4:
                    mask = 0x2e3 ^ 0xe26d;
                    break;
                case 5:
                    mask = 22024 - 703;
                    break;
                default:
                    mask = 30966 - 470;
            }
            chars[i] ^= (char) (seed ^ mask);
        }

        int start = 457 - 457;
        int idx = offset;

        while (start < chars.length) {
            // The length prefix is a raw char value, so a record can hold up to 65535 chars; a
            // prefix that runs past the data end makes new String throw.
            int length = chars[start++];
            target[idx++] = new String(chars, start, length).intern();
            start += length;
        }
    }

    public static void cinitclone() {
        final String strData = "";
        // The array size caps how many records decodeStrings can store from targetOffset.
        final String[] arr = new String[1127 - 652 - (0x1b5 ^ 0x6f)];
        final int decodeSeed = (61530 - 281 ^ 0xc8) - (0x2f6 ^ 0x22e);
        final int targetOffset = (0x32a ^ 0x173) - (518 - 413 ^ 0x179) ^ (638 - 280 ^ 0x2f);

        // strings is assigned only after decoding returns.
        decodeStrings(strData, decodeSeed, arr, targetOffset);
        strings = arr;

        "".toCharArray()[914 - 458 ^ 0x1c1] ^= 0x8e ^ 0x21f0;
        int packed = (12062 - 384 ^ 0x129) << (0x3c6 ^ 0x3d6) | 32142 - 120;
    }

    public static void clears() {
    }
}
