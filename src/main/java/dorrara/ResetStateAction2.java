/*
 * Action that, when run, resets its GameScreen's command sender, marks Board2 active, and then
 * puts a string from its table into the current board's status text. The table is filled once when
 * the class loads, right after the class registers itself with Static, so run5 finds it already
 * allocated.
 */
package dorrara;

import unnamed.Static;

public final class ResetStateAction2 implements Action {
    private GameScreen owner;
    private static String[] strings;
    static {
        Static.regClass(72);
        cinitclone();
    }

    public ResetStateAction2(final GameScreen owner1) {
        this.owner = owner1;
    }

    public final void run5() {
        // reset is called with 0. The flag expression on the next line evaluates to true, because
        // 119 XOR 118 is 1.
        this.owner.commandSender.reset(0);
        Board2.active = (255 - 136 ^ 0x76) != 0;
        // The index expression is constant, so every run writes the same status string.
        Board2.getCurrent().statusText = strings[(0x13e ^ 0xd8)
                                                         - (544 - 355 ^ 0x1b1) ^ 1194 - 976];
    }

    private static int lookupCode(int index) {
        switch (index) {
            case 1:
                return 787 - 786;
            case 2:
                return 0x1a3 ^ 0x1a1;
            case 3:
                return 200 - 15 ^ 0xba;
            case 4:
                return 106 - 102;
            case 5:
                return 0x16e ^ 0x16b;
            default:
                return 0x39 ^ 0x39;
        }
    }

    // XOR-decodes a table of length-prefixed strings into output, starting at writeIndex
    private static void decodeStrings(final String source,
                                      final int keyByte,
                                      final String[] output,
                                      final int writeIndex) {
        final char[] array = source.toCharArray();
        for (int i = 882 - 882; i < array.length; i++) {
            // The modulus evaluates to 7 (433 XOR 438), which matches the seven mask cases, so the
            // char at position p uses the mask for p mod 7.
            final int pos = i % (453 - 20 ^ 0x1b6);
            int mask = 0;
            switch (pos) {
                case 0:
                    mask = 0x37f ^ 0xf8b8;
                    break;
                case 1:
                    mask = 0x1f7 ^ 0xe50c;
                    break;
                case 2:
                    mask = 17665 - 345 ^ 0x85;
                    break;
                case 3:
                    mask = 44952 - 245 ^ 0x94;
                    break;
                case 4:
                    mask = 5818 - 101 ^ 0x142;
                    break;
                case 5:
                    mask = 0x318 ^ 0x4fe0;
                    break;
                default:
                    mask = 46690 - 856;
                    break;
            }
            array[i] ^= keyByte ^ mask;
        }
        // Reading starts at index 0 (27 XOR 27). Each length char is followed by its text, and the
        // next length char sits right after that text.
        int index = 83 - 56 ^ 0x1b;
        int stringIndex = writeIndex;
        while (index < array.length) {
            final char len = array[index];
            index++;
            output[stringIndex] = new String(array,
                    index,
                    len).intern();
            index += len;
            stringIndex++;
        }
    }

    public static void cinitclone() {
        strings = new String[(0x8b ^ 0x98)
                                  - (0x1ce ^ 0x1dc)];
        decodeStrings(
                "",
                (16182 - 151 ^ 0xe4) - (0x2e5 ^ 0x13f),
                strings,
                543 - 336 - (730 - 538) ^ (612 - 398 ^ 0xd9));
        "".toCharArray()[693 - 324 ^ 0x174] ^= 26093 - 121 ^ 0x31;
        int pos = 22496 - 19 << 620 - 604 | 0x316 ^ 0x7b39;
    }

    public static void clears() {}
}
