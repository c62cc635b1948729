/*
 * Sends one entry through the panel's battle view and then shows a notice. The entry is made of
 * the slot, the label and the trimmed text of the two editors. The notice text comes from a
 * one-entry string table. The class's static block registers the class and then fills that table,
 * so the table is ready before execute can run.
 */
package game.dorrara2;

import c.Static;

public final class MessageSendTask implements Action {
    private GameScreen2 panel;
    private final String label;
    private final TextEditor keyField;
    private final TextEditor valueField;
    /**
     * Passed as the first argument of sendEntry, ahead of the label and the two field texts.
     */
    private final int slot;

    public MessageSendTask(GameScreen2 panel, int slot, String label, TextEditor keyField, TextEditor
            valueField) {
        this.panel = panel;
        this.slot = slot;
        this.label = label;
        this.keyField = keyField;
        this.valueField = valueField;
    }

    public final void execute() {
        // Both editor texts are trimmed before sending, so leading and trailing spaces never reach
        // sendEntry. The notice is shown only after sendEntry returns.
        this.panel.battleView.sendEntry(this.slot, this.label, this.keyField.getText().trim(), this.valueField.getText().trim());
        Game.showNotice(stringTable[0]);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, so 7 or -1 both give 0.
     */
    private static int normalizeIndex(int value) {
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

    // XOR-decodes a packed table: each entry is a length char followed by its chars
    private static void decodeStrings(String packed, int key, String[] table, int start) {
        // Works on a copy of the packed chars. Each char is XORed with key and with a mask picked
        // by its position modulo 7, so the mask sequence repeats every seven chars.
        char[] chars = packed.toCharArray();

        int cursor;
        for (cursor = 0; cursor < chars.length; ++cursor) {
            int mask;
            switch (cursor % 7) {
                case 0:
                    mask = 59594;
                    break;
                case 1:
                    mask = 30426;
                    break;
                case 2:
                    mask = 62039;
                    break;
                case 3:
                    mask = 60490;
                    break;
                case 4:
                    mask = 1315;
                    break;
                case 5:
                    mask = 23058;
                    break;
                default:
                    mask = 3444;
            }

            chars[cursor] = (char) (key ^ chars[cursor] ^ mask);
        }

        // cursor now counts table entries, start walks the chars
        cursor = start;

        for (start = 242 - 242; start < chars.length; ++cursor) {
            key = chars[start++];
            // Each entry is interned. The table must have a slot for every entry from start
            // onward, or this store throws ArrayIndexOutOfBoundsException.
            table[cursor] = (new String(chars, start, key)).intern();
            start += key;
        }
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // One slot, read by execute as the notice text.
        stringTable = new String[1];
        decodeStrings("", 7522, stringTable, 0);
        "".toCharArray()[9] ^= 31106;
        int marker = 0x1F9A << 16 | 0x7410;
    }

    private static String[] stringTable;

    static {
        // Registration with id 61 runs before the string table is built.
        Static.regClass(61);
        cinitclone();
    }
}
