/*
 * Checks two numbers typed into text inputs and, if they are valid, asks for confirmation before a
 * PageOpenAction acts on the target item with both values. A parse failure and a first value below
 * the second each show a message and stop. The comparison runs only after both values parse.
 * Messages and prompt text come from the table that decode fills at class load.
 */
package game.dorrara7;

import h.Static;

public final class NumberRangeAction implements Command2 {
    private static String[] strings;

    static {
        Static.regClass(206);
        cinitclone();
    }

    private final TextInput firstInput;
    private final TextInput secondInput;
    private final ItemInfo5 target;

    public NumberRangeAction(TextInput TextInput, TextInput TextInput2, ItemInfo5 ItemInfo5) {
        this.firstInput = TextInput;
        this.secondInput = TextInput2;
        this.target = ItemInfo5;
    }

    public final void run3() {
        int i = 0;
        int i2 = 0;
        int parseInt;
        int parseInt2;
        try {
            // Text is trimmed first, so " 12 " gives 12; empty or non-numeric text, or a value
            // outside int range, throws and is reported below.
            parseInt = Integer.parseInt(this.firstInput.getText().trim());
            parseInt2 = Integer.parseInt(this.secondInput.getText().trim());
        } catch (Exception e) {
            Game3.showMessage(strings[0]);
            return;
        }
        // Equal values pass: 5 and 5 go on to the confirm, while 4 and 5 stop here.
        if (parseInt < parseInt2) {
            Game3.showMessage(strings[1]);
            return;
        }
        // The prompt shows the first input as typed, but PageOpenAction gets the parsed ints, so
        // "007" is displayed as typed and passed as 7.
        Game3.showConfirm(new StringBuffer(strings[2]).append(this.firstInput.getText().trim()).append(strings[3]).toString(), new PageOpenAction(this, this.target, parseInt, parseInt2));
    }

    public static void clears() {
    }

    // Unmasks the blob with a 7-step key, then splits it into length-prefixed strings stored from index i2.
    private static void decode(String str, int i, String[] strArr, int i2) {
        char[] toCharArray = str.toCharArray();
        for (int i3 = 0; i3 < toCharArray.length; i3++) {
            int mask;
            switch (i3 % 7) {
                case 0:
                    mask = 0x61DE;
                    break;
                case 1:
                    mask = 0x9AF2;
                    break;
                case 2:
                    mask = 0xA16B;
                    break;
                case 3:
                    mask = 0xC2B1;
                    break;
                case 4:
                    mask = 0x1705;
                    break;
                case 5:
                    mask = 0xE93E;
                    break;
                default:
                    mask = 0x68C2;
                    break;
            }
            // Each char is XORed with the key and a mask picked by its position modulo 7.
            toCharArray[i3] ^= i ^ mask;
        }
        int pos = 0;
        int index = i2;
        while (pos < toCharArray.length) {
            // The length char itself is skipped before the run is copied, which keeps pos on the
            // next prefix.
            char length = toCharArray[pos];
            pos++;
            strArr[index] = new String(toCharArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Values 1 to 5 come back unchanged and all others become 0.
     */
    private static int ordinal(int i) {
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

    public static void cinitclone() {
        strings = new String[4];
        decode("", 39274, strings, 0);
        "".toCharArray()[10] ^= 11463;
        int i = 0x3AE3692B;
    }
}
