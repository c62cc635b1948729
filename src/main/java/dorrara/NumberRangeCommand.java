/*
 * Action that reads two integers from text fields and, when both parse and the first is not below
 * the second, asks for confirmation through an OpenItemCommand carrying this command, the item and
 * both numbers. A parse failure shows strings[0] and a first value below the second shows
 * strings[1]. The confirm text is strings[2], then the trimmed first-field text, then strings[3].
 * Its four strings come from decodeStrings, run once by the static initialiser.
 */
package dorrara;

import unnamed.Static;

public final class NumberRangeCommand implements Action {
    private final TextEditor firstField;
    private final TextEditor secondField;
    private final Item item;
    private static String[] strings;

    static {
        Static.regClass(206);
        cinitclone();
    }

    public NumberRangeCommand(TextEditor firstField, TextEditor secondField, Item item) {
        this.firstField = firstField;
        this.secondField = secondField;
        this.item = item;
    }

    @Override
    public final void run5() {
        int defaultFirst = 0;
        int defaultSecond = 0;
        int first;
        int second;

        // Both fields are trimmed first, so surrounding spaces are accepted; empty text, letters
        // or values outside int range throw and land in the catch.
        try {
            first = Integer.parseInt(this.firstField.getText().trim());
            second = Integer.parseInt(this.secondField.getText().trim());
        } catch (Exception e) {
            Game.showMessage(strings[0]);
            return;
        }

        // Equal values pass: 5 and 5 proceeds, while 3 and 7 is rejected.
        if (first < second) {
            Game.showMessage(strings[1]);
            return;
        }

        // The dialog shows the trimmed text as typed rather than the parsed number, so " 07 "
        // appears as 07 while first is 7.
        Game.showConfirm(new StringBuffer(strings[2]).append(this.firstField.getText().trim()).append(strings[3])
                         .toString(),
                         new OpenItemCommand(this, this.item, first, second));
    }

    private static int smallIndex(int value) {
        switch (value) {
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

    // XORs the packed text with a position-dependent mask and splits it into length-prefixed strings.
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x61de;
                    break;
                case 1:
                    mask = 0x9af2;
                    break;
                case 2:
                    mask = 0xa16b;
                    break;
                case 3:
                    mask = 0xc2b1;
                    break;
                case 4:
                    mask = 0x1705;
                    break;
                case 5:
                    mask = 0xe93e;
                    break;
                default:
                    mask = 0x68c2;
                    break;
            }
            // The mask repeats every 7 chars; e.g. position 9 uses the case 2 mask.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each unmasked string is one length char followed by that many chars, written to
        // consecutive slots from offset.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Four slots, one for each text run5 uses.
        strings = new String[4];
        decodeStrings("", 39274, strings, 0);
        "".toCharArray()[10] ^= 11463;
        int seed = 0x3ae3692b;
    }

    public static void clears() {
    }
}
