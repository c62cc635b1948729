/*
 * Reads the text typed into the game's input dialog and, when it parses as a non-negative integer,
 * applies it through the owning GameState as a quantity for the stored item and code. Empty text
 * and negative numbers return with no message. Any exception, including a parse failure, is caught
 * and shown as the class's message. The static initializer registers id 152 and builds that
 * message table.
 */
package game.dorrara;

import b.Static;

public final class SubmitInputAction implements Action {

    private final short code;
    private GameState owner;
    private final GameItem item;
    public SubmitInputAction(GameState gameState, GameItem gameItem, short s) {
        this.owner = gameState;
        this.item = gameItem;
        this.code = s;
    }

    @Override
    public final void perform() {
        try {
            String input;
            // Empty text returns before parsing is tried, so no error message appears for it.
            if ((input = Game.inputDialog.field.getText()).equals("")) {
                return;
            }
            int quantity;
            // Zero is accepted: "5" applies 5, "-2" returns quietly, and "5x" throws
            // NumberFormatException and reaches the catch.
            if ((quantity = Integer.parseInt(input)) < 0) {
                return;
            }
            // This call always passes true as its last argument.
            this.owner.applyQuantity(this.item, this.code, quantity, true);
        }
        catch (Exception e) {
            // Reached for any exception raised in the try, including one from applyQuantity, not
            // only for text that is not a number.
            Game.showMessage(messages[0]);
        }
    }

    /**
     * Maps shift values 1 to 5 onto themselves and anything else onto 0.
     */
    private static int pickConstant(int shift) {
        switch (shift) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Each entry is a length char followed by that many chars, XOR-masked by position.
    private static void loadStrings(String raw, int xr, String[] bucket, int slot) {
        // Removes this class's position key from every char, with index i using xr XOR table[i %
        // 7], before the entries are split.
        char[] ch = raw.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 55363;
                    break;
                case 1:
                    mask = 5478;
                    break;
                case 2:
                    mask = 25224;
                    break;
                case 3:
                    mask = 32719;
                    break;
                case 4:
                    mask = 23709;
                    break;
                case 5:
                    mask = 38925;
                    break;
                default:
                    mask = 45242;
                    break;
            }
            ch[i] ^= xr ^ mask;
        }
        // Each entry is a length char followed by that many chars; it becomes an interned string
        // in the next bucket slot.
        for (int i = 0; i < ch.length; ) {
            int len = ch[i++];
            bucket[slot++] = new String(ch, i, len).intern();
            i += len;
        }
    }

    static {
        Static.regClass(152);
        cinitclone();
    }
    private static String[] messages;
    public static void cinitclone() {
        messages = new String[1];
        loadStrings("", 42344, messages, 0);
        "".toCharArray()[6] ^= 1955;
        int i = 3358 << 16 | 1008;
    }

    public static void clears() {
    }
}
