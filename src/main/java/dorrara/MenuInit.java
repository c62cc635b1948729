/*
 * Opens a two-entry menu for the host screen. run5 turns off the host's detail view, wraps two
 * labels from the strings array in widgets paired with actions that receive this instance, and
 * hands the list to Game.u.a with 0. The static block registers the class with id 302 before
 * decoding the labels, so both entries exist by the time run5 indexes them.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuInit implements Action {

    public final GameMenuScreen host;
    private static String[] strings;

    static {
        Static.regClass(302);
        cinitclone();
    }

    public MenuInit(GameMenuScreen _host) {
        host = _host;
    }

    public final void run5() {
        host.showDetail = false;
        Vector items = new Vector();
        items.addElement(new Widget(strings[0], new SelectItemAction6(this)));
        items.addElement(new Widget(strings[1], new ListView(this)));
        // Items are added in order, so strings[0] with SelectItemAction6 comes before strings[1]
        // with ListView.
        Game.u.a(items, 0);
    }

    private static int keyForSlot(int i) {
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
    private static void decodeStrings(String iStr, int key, String[] oStr, int oOff) {
        char[] chars = iStr.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask repeats every seven chars: position 9 gives 9 % 7 = 2 and uses 58079, just
            // like position 2.
            switch (pos % 7) {
                case 0:
                    mask = 1745;
                    break;
                case 1:
                    mask = 36729;
                    break;
                case 2:
                    mask = 58079;
                    break;
                case 3:
                    mask = 7955;
                    break;
                case 4:
                    mask = 14821;
                    break;
                case 5:
                    mask = 3170;
                    break;
                default:
                    mask = 59415;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = oOff;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            oStr[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized to two because run5 reads exactly indices 0 and 1.
        strings = new String[2];
        decodeStrings("", 29937, strings, 0);
        "".toCharArray()[10] ^= 26283;
        int i = 0x13883C93;
    }

    public static void clears() {}

}
