/*
 * Action that reads the input dialog's text field and parses it as an int. A non-negative value is
 * passed to the owner Board's submitAmount, together with the captured item and index and true as
 * the last argument. Empty text and negative numbers return without a message. Any exception, such
 * as a NumberFormatException from text like "12a", shows the first table message instead.
 */
package game.dorrara8;

import j.Static;

public final class SubmitNumberAction implements Action {
    private Board owner;
    private final GameItem target;
    /**
     * Kept as a short and passed unchanged to submitAmount.
     */
    private final short index;
    private static String[] strings;

    public SubmitNumberAction(Board owner, GameItem target, short index) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            String text;
            // An empty field returns here without reaching parseInt, so it shows no error message.
            if ((text = GameCanvas.inputDialog.textField.getText()).equals("")) return;
            int amount;
            // Zero passes this check, and only values below zero are dropped silently.
            if ((amount = Integer.parseInt(text)) < 0)
                return;
            owner.submitAmount(target, index, amount, true);
            return;
        } catch (Exception e) {
            GameCanvas.showMessage(strings[0]);

        }
    }

    /**
     * Keys 1 to 5 map to themselves (934 - 929 = 5 for key 5), and any other key gives 0.
     */
    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 204 - 203;
            case 2:
                return 2;
            case 3:
                return 282 - 279;
            case 4:
                return 518 - 514;
            case 5:
                return 934 - 929;
        }
        return 161 - 161;
    }

    /**
     * Same scheme as the other actions, with this class's own seven masks. Each char is XORed with
     * key and the mask at its position mod 7, and the result is split into length-prefixed
     * entries.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int start) {
        char[] buffer = encoded.toCharArray();
        for (int i = 776 - 776; i < buffer.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: mask = 55363;
                    break;
                case 1: mask = 5478;
                    break;
                case 2: mask = 25224;
                    break;
                case 3: mask = 32719;
                    break;
                case 4: mask = 23709;
                    break;
                case 5: mask = 38925;
                    break;
                default: mask = 45242;
                    break;
            }
            buffer[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int offset = 211 - 211, index = start;
        // The length char is read first and offset is advanced past the text, so entries must sit
        // back to back.
        while (offset < buffer.length) {
            int length = (int) buffer[offset++];
            out[index++] = new String(buffer, offset, length).intern();
            offset += length;
        }
    }

    public static void cinitclone() {
        // Holds the single message shown when parsing or submitting fails.
        strings = new String[1];
        decodeStrings("", 42344, strings, 0);
        "".toCharArray()[6] ^= 1955;
        int marker = 3358 << 16 | 1008;
    }

    public static void clears() {
    }

    static {
        // Registers the class under id 152 before filling the message table.
        Static.regClass(152);
        cinitclone();
    }
}
