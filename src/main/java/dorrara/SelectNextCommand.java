/*
 * Confirms the currently highlighted menu item. run5 shows a notice with the first table string,
 * then sends that item's colorB value together with the byte 2 through PacketSender. The static
 * block registers the class and fills a one-entry string table through cinitclone before any
 * instance runs.
 */
package dorrara;

import unnamed.Static;

public final class SelectNextCommand implements Action {

    private RequestDispatcher menu;
    private static String[] strings;

    static {
        Static.regClass(288);
        cinitclone();
    }
    
    public SelectNextCommand(RequestDispatcher menu) {
        this.menu = menu;
    }
    
    @Override
    public void run5() {
        // 251^250 is 1, so the second argument is always true.
        Game.showNotice(strings[0], (251^250) != 0);
        // This reads the item at the menu's current index, so that index must be within items when
        // the command runs.
        PacketSender.getInstance().sendIntWithByte(this.menu.menu.items[this.menu.menu.index].colorB, 156 ^ 158);
    }

    // Returns the argument for 1 to 5, otherwise 0.
    private static int caseValue(int i) {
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
            default:
                return 0;
        }
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The key and one of seven position masks are XORed into each character; for example,
            // character 8 takes the position-1 mask.
            switch (i % 7) {
                case 0:
                    mask = 16546;
                    break;
                case 1:
                    mask = 148;
                    break;
                case 2:
                    mask = 5638;
                    break;
                case 3:
                    mask = 35171;
                    break;
                case 4:
                    mask = 32776;
                    break;
                case 5:
                    mask = 8559;
                    break;
                default:
                    mask = 26269;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Entries fill out from offset onward, one per length-prefixed run.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for the single entry that run5 reads as strings[0].
        strings = new String[1];
        decode("", 56956, strings, 0);
        "".toCharArray()[8] ^= 2862;
        int packed = 585 << 16 | 29815;
    }

    public static void clears() {}
}
