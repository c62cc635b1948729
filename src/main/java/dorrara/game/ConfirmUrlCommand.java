/*
 * Starts an asynchronous call to the stored url, passing a text argument made of the first decoded
 * string followed by param, with a ShowInfoCommand and a MessageTask that each receive this
 * command. The screen passed to the constructor is not kept. The one-entry string table is filled
 * once, when the class initializes.
 */
package dorrara.game;

public final class ConfirmUrlCommand implements Action {
    
    private final String url;
    private final String param;
    
    private static String strings[];

    public ConfirmUrlCommand(GameScreen2 screen, String url, String param) {
        this.url = url;
        this.param = param;
    }

    public final void perform() {
        // perform returns as soon as the call is handed off; both callbacks are built before it
        // starts and hold a reference to this command.
        i.game.GameMidlet.runAsync(url, new StringBuffer(strings[0]).append(param).toString(), 
                new ShowInfoCommand(this), new MessageTask(this));
    }
    
    // Unpacks the XOR-encoded, length-prefixed string table into replace[] starting at ubIndex
    private static void decodeStrings(String referral, int lbIndex, String[] replace, int ubIndex) {
        final char[] chars = referral.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 0xa011; break;
                case 1: key = 0x1998; break;
                case 2: key = 0x5b72; break;
                case 3: key = 0x8d12; break;
                case 4: key = 0x6190; break;
                case 5: key = 0xae45; break;
                default: key = 0xd1ab;
            }
            // The seven position keys differ from those in the other command classes, so each
            // class decodes only its own table.
            chars[i] ^= lbIndex ^ key;
        }
        int len = 0, index = ubIndex;
        while (len < chars.length) {
            final int strLen = chars[len];
            len++; replace[index] = new String(chars, len, strLen).intern(); len += strLen; ++index;
        }
    }

    public static void cinitclone() {
        // The array length must equal the number of length-prefixed records, or decodeStrings
        // writes past the end or leaves null entries.
        strings = new String[1];
        decodeStrings("", 43779, strings, 0);
        char[] func = "".toCharArray(); func[1] ^= 10390;
        int ind = 841046179;
    }

    public static void clears() {
    }
    
    static {
        i.Static.regClass(185);
        cinitclone();
    }
}
