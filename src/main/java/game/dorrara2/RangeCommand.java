package game.dorrara2;

import c.Static;

/**
 * Parses two number fields; shows a message for bad input, otherwise a prompt
 * that runs {@link ActionCommand3}.
 */
public final class RangeCommand implements Command2 {
    public RangeCommand(TextEditor minInput, TextEditor maxInput, Unit countSource) {
        this.minInput = minInput;
        this.maxInput = maxInput;
        this.countSource = countSource;
    }

    @Override
    public final void execute() {
        // These zeros are only placeholders; every path that uses them has parsed both fields
        // first.
        int min = 0;
        int max = 0;
        // Any parse failure, such as empty, non-numeric or beyond int range, shows strings[0].
        // Both fields are trimmed first, so " 12 " parses as 12.
        try {
            min = Integer.parseInt(minInput.getText().trim());
            max = Integer.parseInt(maxInput.getText().trim());
        } catch (Exception e) {
            Game.showMessage(strings[0]);
            return;
        }
        // Example: min 5 and max 10 stop here with strings[1]; min 10 and max 5 go on, as do equal
        // values.
        if (min < max) {
            Game.showMessage(strings[1]);
            return;
        }
        // The prompt re-reads the trimmed min text instead of the parsed number, so "007" shows as
        // typed while ActionCommand3 receives 7.
        Game.showConfirm(new StringBuffer(strings[2]).append(minInput.getText().trim())
                .append(strings[3]).toString(),
                new ActionCommand3(this, countSource, min, max));
    }

    private final TextEditor minInput;
    private final TextEditor maxInput;
    private final Unit countSource;

    static {
        // Registers id 206 and fills the four-slot string table when the class loads.
        Static.regClass(206);
        initStrings();
    }

    private static String[] strings;

    private static int pickConstant(int value) {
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

    // XOR-decodes length-prefixed strings into out, starting at index start.
    private static void decodeStrings(String encoded, int key, String[] out,
            int start) {
        // Masks each char with key ^ a constant picked by i mod 7, then reads length-prefixed
        // records into out from start; a length past the end throws.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int xorKey;
            switch (i % 7) {
                case 0:
                    xorKey = 25054;
                    break;
                case 1:
                    xorKey = 39666;
                    break;
                case 2:
                    xorKey = 41323;
                    break;
                case 3:
                    xorKey = 49841;
                    break;
                case 4:
                    xorKey = 5893;
                    break;
                case 5:
                    xorKey = 59710;
                    break;
                default:
                    xorKey = 26818;
                    break;
            }
            chars[i] ^= key ^ xorKey;
        }
        int i = 0;
        int idx = start;
        while (i < chars.length) {
            int len = chars[i++];
            String value = new String(chars, i, len);
            out[idx++] = value.intern();
            i += len;
        }
    }

    public static void initStrings() {
        // Four slots, matching indices 0 to 3 used by execute.
        strings = new String[4];
        decodeStrings(
                "",
                39274,
                strings, 0);
        ("".toCharArray())[10] ^= 11463;
        int i = 15075 << 16 | 26923;
    }

    public static void clears() {
        // no-op
    }
}
