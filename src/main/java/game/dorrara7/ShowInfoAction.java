/*
 * Implements an Action that opens a dialog about one character from a DispatchQueue. The message
 * is strings[0], then that character's label, then strings[1]. The character is the element of
 * menu.characters at the static DispatchQueue.engine index, looked up each time run3 is called.
 * The dialog is given a RemoveEntryAction built around this action, which can reach the same queue
 * through the public menu field. The static block registers the class and fills strings before
 * run3 can use them.
 */
package game.dorrara7;

import h.Static;

public final class ShowInfoAction implements Action {

    public final DispatchQueue menu;
    private static String[] strings;

    static {
        Static.regClass(126);
        cinitclone();
    }

    public ShowInfoAction(DispatchQueue idx) {
        this.menu = idx;
    }

    public final void run3() {
        // The element is cast to CharacterSprite, so the entry at engine must be one. An index
        // outside the list makes elementAt throw before any dialog is shown.
        Game3.showDialog(strings[0]
                + ((CharacterSprite) this.menu.characters.elementAt(DispatchQueue.engine)).label
                + strings[1], new RemoveEntryAction(
                        ShowInfoAction.this));
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int indexOrZero(int i) {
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

    // Decodes the XOR-masked, length-prefixed string table into out, starting at offset.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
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
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            // intern makes each decoded entry share one instance with any equal string already
            // interned.
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Two slots: the dialog text placed before the label and the text placed after it.
        strings = new String[2];
        decodeStrings("", 60417, strings, 0);
        "".toCharArray()[8] ^= 32643;
        int i = 0x027C5544;
    }

    public static void clears() {}
}
