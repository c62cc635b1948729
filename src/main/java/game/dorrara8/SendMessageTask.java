/*
 * Action that sends the contents of the canvas text box. When the text is not empty, it shows a
 * notice from its string table and passes the text to PacketSender with type byte 0 and argument
 * 0. The static initializer fills that table once through decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class SendMessageTask implements Action {
    static {
        Static.regClass(104);
        cinitclone();
    }

    /**
     * The owner argument is not stored.
     */
    public SendMessageTask(OpenMenuAction4 owner) {
    }

    @Override
    public final void run4() {
        String text;
        // Empty input is ignored, so nothing is shown or sent.
        if (!(text = GameCanvas.textInput.box.getText()).equals("")) {
            GameCanvas.showText(strings[0]);
            PacketSender.getInstance().sendTypedString(text, (byte) 0, 0);
        }
    }

    /**
     * 1 to 5 map to themselves; everything else maps to 0.
     */
    private static int decodeIndex(int p0) {
        switch (p0) {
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

    private static String[] strings;

    public static void cinitclone() {
        String buffer = "";
        strings = new String[1];
        // Fills the single slot of strings from the blob, using salt 43342.
        decodeStrings(buffer, 43342,
                strings,
                0);
        int idx = 10;
        char[] chars = buffer.toCharArray();
        chars[idx] ^= 28804;
        int key = 0x63535FD3;
    }

    public static void clears() {}

    // Each entry is stored as a length char followed by that many chars.
    private static void decodeStrings(String blob, int salt, String[] out, int index) {
        char[] chars = blob.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            switch (i % 7) {
                case 0: {
                    k = 23505;
                    break;
                }
                case 1: {
                    k = 13722;
                    break;
                }
                case 2: {
                    k = 65294;
                    break;
                }
                case 3: {
                    k = 33750;
                    break;
                }
                case 4: {
                    k = 52696;
                    break;
                }
                case 5: {
                    k = 17327;
                    break;
                }
                default: {
                    k = 57150;
                    break;
                }
            }
            chars[i] ^= k ^ salt;
        }
        int pos = 0;
        int idx = index;

        while (pos < chars.length) {
            int len = chars[pos];
            pos += 1;
            out[idx] = new String(chars, pos, len).intern();
            pos += len;
            idx++;
        }
    }
}
