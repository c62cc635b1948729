/*
 * Asks the user to confirm an item action. The prompt is built by putting the item's template name
 * and gold value between three fixed strings from this class's table. Accepting runs a
 * SelectItemCommand bound to this task, which exposes the slot handler through a public field. The
 * table is filled once during class initialization.
 */
package dorrara.game;

import i.Static;

/**
 * MenuAction that asks for confirmation with a message built from the item's name and gold value.
 */
public final class ShowInfoTask implements MenuAction {
    /**
     * Public so that code holding this task can reach the slot handler.
     */
    public final SlotMenuAction handler;
    private final InventoryItem player;
    private static String[] strings;

    public ShowInfoTask(SlotMenuAction handler, InventoryItem player) {
        this.handler = handler;
        this.player = player;
    }

    @Override
    public final void execute() {
        // Built as strings[0], then the name, then strings[1], then the gold value, then
        // strings[2]. For an item named Sword worth 50, the text is strings[0] + "Sword" +
        // strings[1] + "50" + strings[2].
        Game.showConfirm(strings[0] + this.player.getTemplate().name + strings[1] + this.player.goldValue
                + strings[2], new SelectItemCommand(this));
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other seed.
     */
    private static int pickValue(int seed) {
        switch (seed) {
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
        // Each char is XORed with the mask combined with one of seven cycling keys.
        for (int i = 0; i < chars.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 13349;
                    break;
                case 1:
                    key = 49570;
                    break;
                case 2:
                    key = 60166;
                    break;
                case 3:
                    key = 52292;
                    break;
                case 4:
                    key = 22878;
                    break;
                case 5:
                    key = 43310;
                    break;
                default:
                    key = 28515;
                    break;
            }
            chars[i] ^= (mask ^ key);
        }
        // Turns length-prefixed runs into interned strings and fills slots upward from pos.
        for (int i = 0; i < chars.length; ++pos) {
            int p = i++;
            strings[pos] = new String(chars, i, chars[p]).intern();
            i += chars[p];
        }
    }

    public static void cinitclone() {
        // Three slots for the three fixed parts of the prompt.
        strings = new String[3];
        decodeStrings("", 14341, strings, 0);
        "".toCharArray()[9] ^= 10849;
        int packedKey = 29355 << 16 | 12758;
    }

    static {
        // Registers the class and then fills the table before any prompt is built.
        Static.regClass(159);
        cinitclone();
    }

    public static void clears() {
    }
}
