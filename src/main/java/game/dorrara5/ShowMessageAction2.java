/*
 * Action that shows a single fixed message through Game.showMessage; the ConfirmDialogAction3
 * given to the constructor is not stored. The message is decoded once, when the class loads, from
 * a packed string XORed with a seed and a cycle of seven keys.
 */
package game.dorrara5;

import f.Static;

public final class ShowMessageAction2 implements Action {
    public ShowMessageAction2(ConfirmDialogAction3 confirmdialogaction3) {
    }

    public final void execute() {
        Game.showMessage(messages[0]);
    }
    private static String[] messages;
    static {
        // Registers the class and then decodes the message, so messages[0] is set before execute
        // can run.
        Static.regClass(303);
        cinitclone();
    }
    
    private static int decodeIndex(int i) {
        switch (i) {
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
        }
        return 0;
    }

    // XOR-decodes a block of length-prefixed strings into the array, starting at offset
    private static void decryptStrings(String s, int i, String[] strings,
            int offset) {
        char[] buf = s.toCharArray();
        // Each char is XORed with the seed i combined with one of seven keys chosen by index
        // modulo 7; for example, index 8 uses the case 1 key.
        for (int idx = 0; idx < buf.length; idx++) {
            int key;
            switch (idx % 7) {
            case 0:
                key = 12098;
                break;
            case 1:
                key = 26649;
                break;
            case 2:
                key = 51788;
                break;
            case 3:
                key = 46248;
                break;
            case 4:
                key = 28466;
                break;
            case 5:
                key = 9379;
                break;
            case 6:
            default:
                key = 24270;
                break;
            }
            buf[idx] ^= (char) (i ^ key);
        }

        int pos = 0;
        int count = offset;
        // Each record is a length char followed by that many chars and becomes one interned string
        // at strings[count], with count starting at offset.
        for (; pos < buf.length; count++) {
            int len = buf[pos++];
            strings[count] = new String(buf, pos, len).intern();
            pos += len;
        }

    }

    public static void cinitclone() {
    	// A single slot for the message that execute shows.
    	messages = new String[1];
    	decryptStrings("",
    			53590, messages, 0);
    	int s = 0x6603 << 16 | 0x2424;
    }
    public static void clears() {}
}
