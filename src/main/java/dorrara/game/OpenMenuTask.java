/*
 * On execute, opens the game's dialog with the first string in this class's table and a
 * MessageSender bound to this task, then makes that dialog the active popup. The string table is
 * filled once during class initialization by cinitclone and decodeStrings.
 */
package dorrara.game;

import i.Static;

/**
 * MenuAction that opens the dialog and makes it the active popup.
 */
public final class OpenMenuTask implements MenuAction {
    private static String[] strings;

    /**
     * The list argument is ignored, and the task keeps no state of its own.
     */
    public OpenMenuTask(ListOwner list) {
    }

    @Override
    public final void execute() {
        Game.dialogs.open(strings[0], new MessageSender(this), 0, 100, false);
        // The dialog is opened first and then made the active popup, so it becomes the active
        // popup already holding its text.
        Game.activePopup = Game.dialogs;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int mapCode(int i) {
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

    // Decodes the packed string table into the given array, starting at pos.
    private static void decodeStrings(final String word, final int mask, final String[] strings, int pos) {
        char[] chars = word.toCharArray();
        // Each char is XORed with the mask combined with a key that cycles every seven positions.
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 40266;
                    break;
                case 1:
                    key = 43376;
                    break;
                case 2:
                    key = 4353;
                    break;
                case 3:
                    key = 52033;
                    break;
                case 4:
                    key = 8361;
                    break;
                case 5:
                    key = 44354;
                    break;
                default:
                    key = 7692;
                    break;
            }
            chars[i] ^= (mask ^ key);
        }
        // Splits the decoded chars into length-prefixed strings, where one length char is followed
        // by that many content chars. Each record fills the next slot from pos onward.
        for (int i = 0; i < chars.length; ++pos) {
            int p = i++;
            strings[pos] = new String(chars, i, chars[p]).intern();
            i += chars[p];
        }
    }

    public static void cinitclone() {
        // A single slot matches the one lookup in execute.
        strings = new String[1];
        decodeStrings("", 53534, strings, 0);
        "".toCharArray()[9] ^= 15126;
        int packedKey = 27682 << 16 | 7037;
    }

    static {
        // Registration comes before the table is built. Both happen before the first execute.
        Static.regClass(160);
        cinitclone();
    }

    public static void clears() {
    }
}
