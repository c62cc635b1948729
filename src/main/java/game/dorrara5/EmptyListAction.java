/*
 * Action bound to a ScrollList2 that checks whether the list has any labels. With none, it shows
 * the first stored message. Otherwise it asks for confirmation with the second message and passes
 * a PlayerStep built on this action as the callback. Both messages are filled once, when the class
 * loads, by XOR-decoding a packed string.
 */
package game.dorrara5;

import f.Static;

public final class EmptyListAction implements Action {
    public EmptyListAction(ScrollList2 scrolllist2) {
        list = scrolllist2;
    }

    public final void execute() {
        // An empty labels vector selects listStrings[0], and any entry selects listStrings[1] with
        // a confirm callback.
        if (list.labels.size() == 0)
            Game.showMessage(listStrings[0]);
        else
            Game.showConfirm(listStrings[1], new PlayerStep(this));
    }

    public final ScrollList2 list;
    private static String[] listStrings;
    static {
        // The static block registers the class before calling cinitclone, so both strings are
        // loaded before any instance can call execute.
        Static.regClass(305);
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
        // Each char is XORed with i ^ key, where key cycles through seven constants by index
        // modulo 7; for example, index 9 uses the case 2 key.
        for (int idx = 0; idx < buf.length; idx++) {
            int key;
            switch (idx % 7) {
            case 0:
                key = 35820;
                break;

            case 1:
                key = 24699;
                break;
            case 2:
                key = 39374;
                break;
            case 3:
                key = 52317;
                break;
            case 4:
                key = 62024;
                break;
            case 5:
                key = 65327;
                break;
            case 6:
            default:
                key = 38534;
                break;
            }
            buf[idx] ^= (char) (i ^ key);
        }

        int pos = 0;
        int count = offset;
        // The decoded chars form records of one length char followed by that many chars. Each
        // record becomes one interned string stored at strings[count], with count starting at
        // offset.
        for (; pos < buf.length; count++) {
            int len = buf[pos++];
            strings[count] = new String(buf, pos, len).intern();
            pos += len;
        }

    }

    public static void cinitclone() {
    	// One slot for each of the two messages that execute reads.
    	listStrings = new String[2];
    	decryptStrings("",
    			60061, listStrings, 0);
    	int s = 0x57ec << 16 | 0x56f7;
    }
    public static void clears() {}
}
