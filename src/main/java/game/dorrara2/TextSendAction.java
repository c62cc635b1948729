/*
 * Command that sends the text in Game's input buffer through the PacketSender instance with byte 0
 * and int 0, after first showing the first entry of its string table as a message. An empty buffer
 * sends nothing and shows nothing. The constructor ignores its owner argument, so instances hold
 * no state. The string table is filled once at class load by decodeStrings, with a base key of
 * 43342.
 */
package game.dorrara2;

import c.Static;

public final class TextSendAction implements Command2 {
    public TextSendAction(RegisterListenerAction owner) {}

    @Override
    public final void execute() {
        String text = Game.input.buffer.getText();
        if (!text.equals("")) {
            // The message is shown before the send call is made.
            Game.showMessage(strings[0]);
            PacketSender.getInstance().sendUTFOrInt(text, (byte) 0, 0);
        }
    }

    private static int keyOffset(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStrings(String data, int keyBase, String[] table, int startIdx) {
        char[] chars = data.toCharArray();
        // Position 9 has 9 % 7 = 2, so that char is XORed with 65294 and then with keyBase.
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0: k = 23505; break;
                case 1: k = 13722; break;
                case 2: k = 65294; break;
                case 3: k = 33750; break;
                case 4: k = 52696; break;
                case 5: k = 17327; break;
                default: k = 57150; break;
            }
            chars[i] = (char) (chars[i] ^ k ^ keyBase);
        }
        int pos = 0;
        int idx = startIdx;
        while (pos < chars.length) {
            // Each length comes from a decoded char; entries fill table from startIdx onward, so
            // the table must have a slot for each of them.
            int length = chars[pos++];
            table[idx++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        // One slot, for the single message execute shows.
        strings = new String[1];
        String data = "";
        int base = 43342;
        String[] table = strings;
        int startIdx = 0;
        decodeStrings(data, base, table, startIdx);
        "".toCharArray()[10] ^= 28804;
        int result = 25427 << 16 | 0x5FD3;
    }

    public static void clears() {}

    static { Static.regClass(104); cinitclone(); }
}
