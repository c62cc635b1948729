/*
 * Reads the debug input field and, if it is not empty, parses it as a decimal int and sends it
 * with PacketSender.sendIntOnly. It then shows one of two messages from stringTable. The static
 * initializer fills stringTable once by registering the class and running cinitclone. The display
 * is refreshed only after a send that succeeds.
 */
package dorrara.game;

import i.Static;

public final class NumericInputAction implements Action {

    public NumericInputAction(ScrollMenuScreen s) {
    }

    @Override
    public final void perform() {
        String s;
        // Empty text does nothing: nothing is sent and no message is shown.
        if (!(s = Game.debugMode.input.getText()).equals("")) {
            try {
                PacketSender.getInstance().sendIntOnly(Integer.parseInt(s));
                Game.showMessage(stringTable[0]);
                Game.display.refresh();
                return;
            } catch (Exception e) {
                Game.showMessage(stringTable[1]);
                return;
            }
        }
    }
    private static int pickOption(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    private static String[] stringTable;
    static {
        Static.regClass(56);
        cinitclone();
    }
    // XOR-decodes length-prefixed strings from encoded into out, starting at startIndex
    private static void decodeStrings(String encoded, int seed, String[] out, int startIndex) {
        int pos = 0;
        char[] buf = encoded.toCharArray();
        // Each char is XORed with seed ^ a key chosen by its position modulo 7, so the key pattern
        // repeats every seven chars.
        for (int i = 0; i < buf.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 0x70C9;
                    break;
                case 1:
                    key = 0xFB4F;
                    break;
                case 2:
                    key = 0x2FC2;
                    break;
                case 3:
                    key = 0xA5E2;
                    break;
                case 4:
                    key = 0xA573;
                    break;
                case 5:
                    key = 0xACD0;
                    break;
                default:
                    key = 0x3D76;
                    break;
            }
            buf[i] ^= seed ^ key;
        }
        // Once decoded, each entry is one length char followed by that many chars. Entries fill
        // out from startIndex upward, so out must have room for every entry.
        while (pos < buf.length) {
            int length = buf[pos++];
            out[startIndex++] = new String(buf, pos, length).intern();
            pos += length;
        }
    }
    public static void cinitclone() {
        // Two slots: perform shows index 0 after a send that succeeds and index 1 when an
        // exception is caught.
        stringTable = new String[2];
        decodeStrings("", 34274, stringTable, 0);
        char[] buf = "".toCharArray();
        buf[14] ^= 0x4771;
        int seed = 0x9D5 << 16 | 0x5384;
    }
    public static void clears() {
    }
}
