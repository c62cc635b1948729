/*
 * Offers to continue through a model's entry list. Perform shows a confirmation prompt with an
 * EnterAction built on this command while model.cursor still points inside model.entries. Once the
 * cursor has reached or passed the end, it does nothing. The prompt text comes from a one-slot
 * table filled by the static initializer.
 */
package dorrara.game;

import i.Static;

public final class CheckMoreItemsCommand implements Action {

    public final void perform() {
        // With 5 entries, cursor 4 shows the prompt and cursor 5 shows nothing.
        if (this.model.cursor < this.model.entries.size()) {
            // EnterAction receives this command and can reach the model through the public model
            // field.
            Game.showConfirm(strings[0], new EnterAction(this));
        }
    }

    public CheckMoreItemsCommand(GameState3 model) {
        this.model = model;
    }

    public final GameState3 model;


    /* Start: String Decryption */

    private static String[] strings;

    /**
     * Keys 1 to 5 map to themselves; any other key maps to 0.
     */
    private static int switchValue(int switchKey) {
        switch (switchKey) {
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

    /**
     * Unmasks each char with xorKey and the positional mask (position mod 7). It then splits the
     * chars into length-prefixed strings stored from offset.
     */
    private static void decodeStrings(String src, int xorKey, String[] destArray, int offset) {
        final char[] srcChars = src.toCharArray();
        for (int i = 0; i < srcChars.length; i++) {
            final int switchKey = i % 7;
            final int keyMask = switch (switchKey) {
                case 0 -> 0x526A;
                case 1 -> 0x50B9;
                case 2 -> 0xC22D;
                case 3 -> 0x5A0B;
                case 4 -> 0xA082;
                case 5 -> 0xED4E;
                default -> 0xEE86;
            };
            srcChars[i] ^= (char) (xorKey ^ keyMask);
        }

        int i = 0;
        int destArrayIndex = offset;
        while (i < srcChars.length) {
            final int len = srcChars[i++];
            destArray[destArrayIndex] = new String(srcChars, i, len).intern();
            destArrayIndex++;
            i += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x387D, strings, 0);
        char[] srcChars = "".toCharArray();
        srcChars[19] ^= 0x6908;
        int xorseed = 0x294D << 16 | 4447;
        ;
    }

    static {
        Static.regClass(0x113);
        cinitclone();

    }

    public static void clears() {
    }

    /* End: String Decryption */
}
