package game.dorrara2;

import c.Static;

/**
 * Shows a prompt that runs {@link ReconnectAction}.
 */
public final class StartupCommand implements Command2 {
    /**
     * The board argument is accepted but not stored; the command holds no instance state.
     */
    public StartupCommand(Board game) {
    }

    /**
     * Each call builds a new ReconnectAction around this command.
     */
    @Override
    public final void execute() {
        Game.showConfirm(strings[0], new ReconnectAction(this));
    }

    static {
        // Registers id 205 and decodes the strings when the class loads.
        Static.regClass(205);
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
        // Masks each char with key ^ a constant chosen by i mod 7, then splits the result into
        // records of one length char plus that many chars, interned into out from start; for
        // example, decoded [1, x, 2, y, z] gives "x" then "yz".
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int xorKey;
            switch (i % 7) {
                case 0:
                    xorKey = 58620;
                    break;
                case 1:
                    xorKey = 46164;
                    break;
                case 2:
                    xorKey = 10731;
                    break;
                case 3:
                    xorKey = 39946;
                    break;
                case 4:
                    xorKey = 56200;
                    break;
                case 5:
                    xorKey = 4227;
                    break;
                default:
                    xorKey = 45622;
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
        // One slot, read by execute as strings[0].
        strings = new String[1];
        decodeStrings("",
                43158, strings, 0);
        ("".toCharArray())[6] ^= 32337;
        int i = 27099 << 16 | 26811;
    }

    public static void clears() {
        // no-op
    }
}
