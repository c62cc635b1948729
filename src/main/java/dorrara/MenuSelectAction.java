/*
 * Action that asks for confirmation before removing the selected item of a list screen. At class
 * load it registers with Static and builds a two-entry string table. run5 puts the selected
 * actor's name between those two entries to form the dialog text. It passes a RemoveItemAction2
 * built from this action as the dialog's follow-up action.
 */
package dorrara;

import unnamed.Static;

public final class MenuSelectAction implements Action {

    public final ListScreen2 owner;
    
    private static String[] strings;

    static {
        // Runs cinitclone once at class load, so strings is filled before any run5 call.
        Static.regClass(126);
        cinitclone();
    }

    public MenuSelectAction(ListScreen2 owner) {
        this.owner = owner;
    }

    // 弹出确认对话框
    public final void run5() {
        // The index comes from the static ListScreen2.selectedIndex, not from owner, so it must be
        // set before this runs; the element found there is cast to AnimatedActor.
        Game.showDialog(strings[0] + ((AnimatedActor) owner.itemList.elementAt(
                ListScreen2.selectedIndex)).name + strings[1], new RemoveItemAction2(this));
    }
    
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int iconCode(int shu) {
        switch (shu) {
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
    
    // 解码字符串表
    private static void decodeStrings(String strings, int decryptKey, String[] obf, int index) {
        char[] chars = strings.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 51596;
                    break;
                case 1:
                    mask = 6953;
                    break;
                case 2:
                    mask = 55323;
                    break;
                case 3:
                    mask = 55267;
                    break;
                case 4:
                    mask = 22550;
                    break;
                case 5:
                    mask = 15338;
                    break;
                default:
                    mask = 3272;
                    break;
            }
            chars[i] = (char) (chars[i] ^ decryptKey ^ mask);
        }
        int pos = 0;
        int pointer = index;
        // Each piece's first char is its length, e.g. chars {2, 'a', 'b', 1, 'c'} give "ab" and
        // then "c".
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            obf[pointer] = new String(chars, pos, len).intern();
            pos += len;
            pointer++;
        }
    }
    
    // 类初始化
    public static void cinitclone() {
        // The array size must cover every piece decodeStrings writes, or the store into obf throws
        // ArrayIndexOutOfBoundsException.
        strings = new String[2];
        decodeStrings("", 60417, strings, 0);
        "".toCharArray()[8] ^= 32643;
        int i = (0x27c << 16) | 21828;
    }
    
    public static void clears() {}

}
