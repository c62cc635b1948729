/*
 * Takes an amount from the shared input field and rejects it if it is larger than
 * player.autoRequested. Otherwise it passes the board's cursor and the amount to sendBytePairFlush
 * and refreshes the game. Error text comes from the static three-entry string table.
 */
package dorrara.game;

public final class QuantityCommand implements Action {
    
    private Board session;
    
    private static String strings[];

    public QuantityCommand(Board session) {
        this.session = session;
    }

    public final void perform() {
        String text = Game.input.field.getText();
        // Empty input returns with no message; any other non-numeric text goes on to parseInt and
        // ends in the catch.
        if (text.equals("")) {
            return;
        }
        try {
            final int amount = Integer.parseInt(text);
            // Only an upper bound is checked. Example: with autoRequested 10, entering 11 shows
            // strings[0], then 10, then strings[1], while 10 is sent. Negative values also pass.
            if (amount > Game.display.player.autoRequested) {
                Game.showError(new StringBuffer(strings[0]).append(Game.display.player.autoRequested).append(strings[1]).toString());
                return;
            }
            // The refresh runs only after a successful send; an exception from either call also
            // ends in the catch below.
            PacketSender.getInstance().sendBytePairFlush(session.cursor, amount);
            Game.refresh();
            return;
        } catch (Exception exception) {
            Game.showError(strings[2]);
        }
    }
    
    // Unpacks the XOR-encoded, length-prefixed string table into replace[] starting at ubIndex
    private static void decodeStrings(String referral, int lbIndex, String[] replace, int ubIndex) {
        final char[] chars = referral.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 0xaea9; break;
                case 1: key = 0x1322; break;
                case 2: key = 0x8b3f; break;
                case 3: key = 0xb5bf; break;
                case 4: key = 0x3cce; break;
                case 5: key = 0xf974; break;
                default: key = 0x2897;
            }
            chars[i] ^= lbIndex ^ key;
        }
        int len = 0, index = ubIndex;
        while (len < chars.length) {
            final int strLen = chars[len];
            len++; replace[index] = new String(chars, len, strLen).intern(); len += strLen; ++index;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 11018, strings, 0);
        char[] func = "".toCharArray(); func[15] ^= 18364;
        int ind = 2043160339;
    }

    public static void clears() {
    }
    
    static {
        i.Static.regClass(186);
        cinitclone();
    }
}
