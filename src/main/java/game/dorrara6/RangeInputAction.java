/*
 * Action that reads two integers from a pair of text editors and asks for confirmation before
 * passing them on. A parse failure, or a first value below the second, shows a message and stops.
 * Otherwise a confirmation is shown, built from strings 2 and 3 around the first field's trimmed
 * text, with an ActionTrigger carrying this action, the stored item and both numbers. The four
 * strings are decoded once into a static table when the class loads.
 */
package game.dorrara6;

import g.Static;

public final class RangeInputAction implements Action {
    private final TextEditor minField;
    private final Item callback;
    private final TextEditor maxField;

    public RangeInputAction(TextEditor minEditor, TextEditor maxEditor, Item item) {
        minField = minEditor;
        maxField = maxEditor;
        callback = item;
    }

    public final void run2() {
        int min;
        int max;
        try {
            // Both fields are trimmed before parsing, so " 12 " gives 12. Empty or non-numeric
            // text, or a value outside int range, makes parseInt throw and shows message 0.
            min = Integer.parseInt(minField.getText().trim());
            max = Integer.parseInt(maxField.getText().trim());
        } catch(Exception exception) {
            Game.showMessage(strings[0]);
            return;
        }
        // Only min < max is rejected: 5 and 10 shows message 1, while 10 and 5, or 7 and 7, go on
        // to the confirmation.
        if(min < max) {
            Game.showMessage(strings[1]);
            return;
        } else {
            // The prompt rereads and trims minField instead of using the parsed number, so "007"
            // is shown as typed while min is 7.
            Game.showConfirm((new StringBuffer(strings[2])).append(minField.getText().trim()).append(strings[3]).toString(), new ActionTrigger(this, callback, min, max));
            return;
        }
    }
    private static String[] strings;



    static {
        Static.regClass(206);
        cinitclone();
    }
    private static int codeFor(int i) {
        switch(i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // Unmasks the packed table in place; each entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String out[], int offset) {
        char chars[] = s.toCharArray();
        for(int k = 0; k < chars.length; k++) {
            int mask;
            // Same seven-step mask cycle as the other tables, with its own constants.
            switch(k % 7) {
            case 0: // '\0'
                mask = 0x61de ^ key;
                break;

            case 1: // '\001'
                mask = 0x9af2 ^ key;
                break;

            case 2: // '\002'
                mask = 0xa16b ^ key;
                break;

            case 3: // '\003'
                mask = 0xc2b1 ^ key;
                break;

            case 4: // '\004'
                mask = 0x1705 ^ key;
                break;

            case 5: // '\005'
                mask = 0xe93e ^ key;
                break;

            default:
                mask = 0x68c2 ^ key;
                break;
            }
            chars[k] ^= mask;
        }

        int pos = 0;
        int index = offset;
        // Reads length-prefixed entries from offset onward; run2 reads indices 0 to 3, so the text
        // must hold at least four entries.
        while(pos < chars.length) {
            char c = chars[pos++];
            out[index] = (new String(chars, pos, c)).intern();
            pos += c;
            index++;
        }
    }

    /**
     * Four slots, matching the indices 0 to 3 that run2 reads.
     */
    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("", 39274, strings, 0);
        "".toCharArray()[10] ^= 11463;
        int i = 0x3ae3692b;
    }

    public static void clears() {
    }
}
