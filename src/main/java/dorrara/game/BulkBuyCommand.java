/*
 * Reads a quantity from the shared input field and checks the total cost, spec.moveDelay times the
 * quantity, against player.bufferSize when spec.direction is 0 or against player.layerCount when
 * it is 1. If the cost fits, it opens a confirmation whose accept action is a BuyItemCommand
 * carrying this command, extraSpec, mode, the quantity and spec. Prompt text comes from the static
 * strings table, which the static initializer fills through cinitclone after registering the
 * class.
 */
package dorrara.game;

public final class BulkBuyCommand implements Action {
    
    public final TileAction position;
    private final CharacterData spec;
    private final CharacterData extraSpec;
    private final int mode;
    
    private static String strings[];

    public BulkBuyCommand(TileAction position, CharacterData spec, CharacterData extraSpec, int mode) {
        this.position = position;
        this.spec = spec;
        this.extraSpec = extraSpec;
        this.mode = mode;
    }

    public final void perform() {
        int quantity;
        try {
            quantity = Integer.parseInt(Game.input.field.getText());
            // A negative quantity returns with no message, while zero passes on to the
            // confirmation.
            if (quantity < 0) {
                return;
            }
            // Any direction other than 0 or 1 skips this check. Example: moveDelay 5 and quantity
            // 4 give a cost of 20, which is rejected when bufferSize is 19. The message is placed
            // using board.columns split by cellWidth into a remainder (x) and a quotient (y), each
            // scaled by 18 pixels.
            if (spec.direction == 0 && spec.moveDelay * quantity > Game.display.player.bufferSize || spec.direction == 1 && spec.moveDelay * quantity > Game.display.player.layerCount) {
                GameState3.showText(
                    position.board, 
                    strings[0], 
                    position.board.columns % position.board.cellWidth * 18, 
                    position.board.columns / position.board.cellWidth * 18);
                return;
            }
            // Nothing is bought here; the purchase runs only if the user accepts the prompt, which
            // shows the quantity, nickname, total cost and a word chosen by direction.
            Game.showConfirm(
                new StringBuffer(strings[1]).append(quantity).
                append(strings[2]).append(spec.nickname).
                append(strings[3]).append(spec.moveDelay * quantity).
                append(spec.direction == 0 ? strings[4] : strings[5]).
                append(strings[6]).toString(), 
                new BuyItemCommand(this, extraSpec, mode, quantity, spec));
            return;
        } catch (Exception exception) {
            Game.showError(strings[7]);
        }
    }
    
    // Unpacks the XOR-encoded, length-prefixed string table into replace[] starting at ubIndex
    private static void decodeStrings(String referral, int lbIndex, String[] replace, int ubIndex) {
        final char[] chars = referral.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 0x582e; break;
                case 1: key = 0x3396; break;
                case 2: key = 0x3154; break;
                case 3: key = 0x2da5; break;
                case 4: key = 0xeba3; break;
                case 5: key = 0xe056; break;
                default: key = 0xb84a;
            }
            // Each char is XORed with lbIndex combined with one of seven keys picked by its
            // position modulo 7, so a table only reads back correctly with the same lbIndex.
            chars[i] ^= lbIndex ^ key;
        }
        int len = 0, index = ubIndex;
        while (len < chars.length) {
            // After unmasking, each record is one length char followed by that many chars, and the
            // loop stops only when the cursor reaches the end, so the records must fill the input
            // exactly.
            final int strLen = chars[len];
            len++; replace[index] = new String(chars, len, strLen).intern(); len += strLen; ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[8];
        decodeStrings("", 3413, strings, 0);
        char[] func = "".toCharArray(); func[4] ^= 23647;
        int ind = 296306829;
    }

    public static void clears() {
    }
    
    static {
        // Registration runs before the table is filled, and the table must be filled before any
        // perform call reads strings.
        i.Static.regClass(183);
        cinitclone();
    }
}
