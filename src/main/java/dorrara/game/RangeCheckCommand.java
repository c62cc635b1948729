/*
 * Menu action that reads two numbers from text fields, checks them, and on success asks for
 * confirmation before handing both numbers and an inventory item to ShowPageAction. Its four
 * message texts come from the static initializer.
 */
package dorrara.game;

import i.Static;

public final class RangeCheckCommand implements MenuAction {
    private final TextInputField fromField;
    private final TextInputField toField;
    private final InventoryItem sink;

    public RangeCheckCommand(TextInputField fromField, TextInputField toField,
                       InventoryItem sink) {
        this.fromField = fromField;
        this.toField = toField;
        this.sink = sink;
    }

    public final void perform() {
        // Start at 0 (0 ^ 0) so both variables are assigned before the try; they are only read
        // after both parses succeed.
        int fIn = (((0)) ^ (0));
        int tIn = (((0)) ^ (0));
        try {
            // Text is trimmed before parsing, so " 12 " gives 12, while blank or non-numeric
            // input, or a value outside int range, lands in the catch and shows strings[0].
            fIn = Integer.parseInt(this.fromField.getText().trim());
            tIn = Integer.parseInt(this.toField.getText().trim());
        } catch (Exception e) {
            Game.showMessage(strings[0]);
            return;
        }
        // Only from >= to passes: from 10 and to 3 go on, while from 3 and to 10 show strings[1].
        if (fIn < tIn) {
            Game.showMessage(strings[1]);
            return;
        }
        // The prompt puts the trimmed from text between strings[2] and strings[3], and the parsed
        // values, not the text, go to ShowPageAction.
        Game.showConfirm((new StringBuffer(strings[2]))
                .append(this.fromField.getText().trim())
                .append(strings[3]).toString(),
                new ShowPageAction(this, this.sink, fIn, tIn));
    }

    private static String[] strings;

    static {
        Static.regClass(206);
        cinitclone();
    }

    // Unused lookup: 1..5 map to themselves, anything else to 0.
    private static int slotOf(int slot) {
        switch (slot) {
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
        // Four slots, read as strings[0] to strings[3] in perform(); the packed source must hold
        // exactly that many entries.
        strings = new String[4];
        decodeStrings(
                "",
                39274,
                strings, 0);
        // Modifies a temporary copy only.
        "".toCharArray()[10] ^= 11463;
        int mask = 15075 << 16 | 0x692b;
    }

    private static void decodeStrings(String str,
                                      int offset, String[] out, int idx) {
        char[] arr = str.toCharArray();
        for (int m = (((0)) ^ (0)); m < arr.length; m++) {
            int nengdao;
            // 16 % 9 is 7, so the key table cycles every seven chars as in the other decoders.
            switch (m % (16 % 9)) {
                case 0:
                    nengdao = 0x61de;
                    break;
                case 1:
                    nengdao = 0x9af2;
                    break;
                case 2:
                    nengdao = 0xa16b;
                    break;
                case 3:
                    nengdao = 0xc2b1;
                    break;
                case 4:
                    nengdao = 5893;
                    break;
                case 5:
                    nengdao = 0xe93e;
                    break;
                default:
                    nengdao = 0x68c2;
                    break;
            }
            arr[m] ^= offset ^ nengdao;
        }
        // Each entry is a length char followed by that many chars.
        int i = 0;
        int j = idx;
        while (i < arr.length) {
            char len = arr[i++];
            String s = new String(arr, i, len);
            out[j++] = s.intern();
            i += len;
        }
    }

    public static void clears() {
    }
}
