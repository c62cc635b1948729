/*
 * Acts on a list screen. When its items vector is empty, run5 shows a single message. Otherwise it
 * calls Game.b with a second message and a RemoveEntryTask bound to this action, which can reach
 * the list through the public list field. The static block registers the class with id 305 and
 * then decodes both messages, so strings is filled before any run.
 */
package dorrara;

import unnamed.Static;

public final class OpenListAction implements Action {
    public final ListScreen2 list;
    private static String[] strings;

    static {
        Static.regClass(305);
        cinitclone();
    }

    public final void run5() {
        // Returning here means the removal task is never created for an empty list.
        if (list.items.size() == 0) {
            Game.a(strings[0]);
            return;
        }
        Game.b(strings[1], new RemoveEntryTask(this));
    }

    public OpenListAction(ListScreen2 _list) {
        super();
        list = _list;
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else, so 3 gives 3 and 9 gives 0.
     */
    private static int keyForList(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR every char with the key, then split the result into length-prefixed entries
    private static void decodeListLabels(String iStr, int key, String[] oStr, int oOff) {
        char[] chars = iStr.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 35820;
                    break;
                case 1:
                    mask = 24699;
                    break;
                case 2:
                    mask = 39374;
                    break;
                case 3:
                    mask = 52317;
                    break;
                case 4:
                    mask = 62024;
                    break;
                case 5:
                    mask = 65327;
                    break;
                default:
                    mask = 38534;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = oOff;
        while (pos < chars.length) {
            // Lengths are read as single chars, so one entry holds at most 65535 chars.
            char len = chars[pos];
            pos++;
            oStr[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decodeListLabels("", 60061, strings, 0);
        "".toCharArray()[11] ^= 11899;
        int i = 0x57EC56F7;
    }

    public static void clears() {}

}
