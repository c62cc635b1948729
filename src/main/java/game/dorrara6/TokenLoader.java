/*
 * Copies the text typed into the game's input dialog to the owning MenuScreen3, closes the dialog,
 * and shows a stored message only if the text is empty; any exception in run2 is swallowed.
 */
package game.dorrara6;

import g.Static;

public final class TokenLoader implements Action {

    private static String[] strings;

    static {
        // Registers the class with Static under number 109 before the string table is built.
        Static.regClass(109);
        cinitclone();
    }

    public TokenLoader(MenuScreen3 target) {
        this.owner = target;
    }

    @Override
    public final void run2() {
        try {
            owner.text = Game.inputDialog.textField.getText();
            Game.closeDialog();
            if (!owner.text.equals("")) return;
            Game.showMessage(strings[0]);
        } catch (Exception ignored) {
        }
    }

    private MenuScreen3 owner;

    /**
     * Returns 0 to 5 unchanged and 0 for anything else.
     */
    private static int selectKey(int i) {
        switch (i) {
            case 0:
                return 0;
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

    // XOR-decodes length-prefixed strings from data into result, starting at retIndex
    private static void decodeStrings(String data, int index, String[] result, int retIndex) {
        char[] charArray = data.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 0xdba6;
                    break;
                case 1:
                    key = 0x3870;
                    break;
                case 2:
                    key = 0x1390;
                    break;
                case 3:
                    key = 0xd9fb;
                    break;
                case 4:
                    key = 0xca6f;
                    break;
                case 5:
                    key = 0x4d5a;
                    break;
                default:
                    key = 0xd845;
                    break;
            }
            // The key repeats every seven chars and is XORed with index as well before it is
            // applied.
            charArray[i] ^= key ^ index;
        }
        int i2 = 0;
        int i3 = retIndex;
        while (i2 < charArray.length) {
            // Each record is one length char followed by that many chars; i2 jumps past both, and
            // each record fills the next result slot counting up from retIndex.
            int i4 = i2 + 1;
            int i5 = charArray[i2];
            result[i3] = new String(charArray, i4, i5).intern();
            i2 = i4 + i5;
            i3++;
        }
    }

    public static void cinitclone() {
        // One slot, matching the single message that run2 shows.
        strings = new String[1];
        decodeStrings("", 8988, strings, 0);
        "".toCharArray()[2] ^= 0x1952;
        int i = 0x0B8466A2;
    }

    public static void clears() {
    }

}
