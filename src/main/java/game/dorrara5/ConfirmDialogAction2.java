/*
 * An Action that compares the owning screen's current selection label against two entries of a
 * static string table and opens a confirm dialog whose text and callbacks depend on which entry
 * matched. The static initializer registers the class and fills the table before any instance can
 * run, so execute can index it directly. Each callback is given this action, which gives it a way
 * back to the owner.
 */
package game.dorrara5;

import f.Static;

public final class ConfirmDialogAction2 implements Action {

    @Override
    public final void execute() {
        // The first branch compares the String.valueOf forms of both sides. If the label matches
        // neither entry, nothing is shown.
        if (String.valueOf(owner.selection.label).equals(String.valueOf(strings[0]))) {
            // strings[1] is the prompt for the first match. The two callbacks are the confirm and
            // cancel paths.
            Game.showConfirm(strings[1], new ConfirmSelectionCommand(this), new ClearSelectionAction2(this));
        } else if (owner.selection.label.equals(strings[2])) {
            // The second match uses strings[3] as its prompt and a different pair of callbacks.
            Game.showConfirm(strings[3], new ActionHandler(this), new ClearTargetCommand(this));
        }
    }

    public ConfirmDialogAction2(ItemSelectScreen itemselectscreen) {
        owner = itemselectscreen;
    }

    public final ItemSelectScreen owner;

    private static String[] strings;

    static {
        // Registration with id 180 happens before the table is built.
        Static.regClass(180);
        cinitclone();
    }

    public static void clears() {

    }

    public static void cinitclone() {
        // Four slots, matching indexes 0 to 3 read in execute.
        strings = new String[4];
        decodeStrings("", 0x8924, strings, 0);
        int i = 0x20d2182f;
    }

    // Unmasks the characters with a repeating 7-entry key, then splits them into length-prefixed strings.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The position modulo 7 picks one of seven masks, so position 9 uses the case 2 mask.
            switch (pos % 7) {
                case 0:
                    mask = 0x2b50;
                    break;
                case 1:
                    mask = 0x4f2a;
                    break;
                case 2:
                    mask = 0x4ebf;
                    break;
                case 3:
                    mask = 0x2e8;
                    break;
                case 4:
                    mask = 0xf323;
                    break;
                case 5:
                    mask = 0xe32e;
                    break;
                default:
                    mask = 0xd476;
                    break;
            }
            // XOR with key ^ mask. Applying the same step again restores the original character.
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each string is preceded by one char giving its length, and reading it moves pos past
            // the prefix.
            char length = chars[pos++];
            out[slot++] = new String(chars, pos, length).intern();
            // Jumps to the next length prefix. A length that runs past the end of the array
            // throws.
            pos += length;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int pickFlag(int k) {
        switch (k) {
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
}
