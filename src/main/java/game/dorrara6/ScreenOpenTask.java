/*
 * Action that looks up the item selected in the owner menu of its MainMenuAction and opens the
 * shared text popup with a QuantityPrompt for that item. The item comes from the page Vector
 * chosen by MenuScreen3.pageIndex, at the owner's selected slot. A one-entry string table supplies
 * the prompt; the static initializer decodes it right after class registration.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ScreenOpenTask implements Action {

    public final MainMenuAction view;

    public ScreenOpenTask(MainMenuAction view) {
        this.view = view;
    }

    public final void run2() {
        MainMenuAction view = this.view;
        // selected must lie inside the chosen page Vector, or elementAt throws
        // ArrayIndexOutOfBoundsException; the casts expect each page to be a Vector of Item.
        Item item = (Item) ((Vector) MenuScreen3.pages.elementAt(MenuScreen3.pageIndex(view.owner))).elementAt(view.owner.selected);
        // Input mode 3, max length 10 (468 ^ 478), fixed width true; the prompt is strings[0],
        // since 279 ^ 279 is 0.
        Game.textPopup.open(strings[1203 - 769 - (386 - 208 ^ 41) ^ 1204 - 925], new QuantityPrompt(this, item), 0x22e ^ 0x22d, 726 - 258 ^ 478, (359 - 113 ^ 247) != 0);
        // The caller, not open, makes the popup active.
        Game.activePopup = Game.textPopup;
    }

    /**
     * Returns i for 1 to 5 and 0 otherwise.
     */
    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 620 - 290 ^ 330;

                case 1: // '\001'
                    return 663 - 171 ^ 493;

                case 2: // '\002'
                    return 248 ^ 250;

                case 3: // '\003'
                    return 884 - 881;

                case 4: // '\004'
                    return 988 ^ 984;

                case 5: // '\005'
                    return 118 ^ 115;
            }
        }
    }

    // XOR-decodes length-prefixed strings into table, starting at index
    private static void decodeStrings(String string, int len, String table[], int index) {
        char[] chars = string.toCharArray();
        int mask;
        for (int i = 16 ^ 16; i < chars.length; i++) {

            switch (i % (169 - 162)) {
                case 0:
                    mask = 137 ^ 30614;
                    break;

                case 1:
                    mask = 0x18e ^ 0xe9db;
                    break;

                case 2:
                    mask = 0x19a ^ 0xedd4;
                    break;

                case 3:
                    mask = 7659 - 231 ^ 425;
                    break;

                case 4:
                    mask = 43957 - 218 ^ 318;
                    break;

                case 5:
                    mask = 64368 - 17;
                    break;

                default:
                    mask = 15999 - 203;
                    break;
            }
            // The mask repeats every 7 positions and is combined with len, so the unmasked result
            // depends on both.
            chars[i] ^= len ^ mask;
        }

        int j = 709 - 270 ^ 439;

        // Reads length-prefixed runs into consecutive table slots, starting at index.
        while (j < chars.length) {
            int k = chars[j];
            j++;
            table[index] = (new String(chars, j, k)).intern();
            j += k;
            index++;
        }

    }

    public static void cinitclone() {
        // The table has a single slot: 730 - 729 = 1.
        strings = new String[1509 - 779 - (84 ^ 653)];
        decodeStrings("", (52352 - 304 ^ 0x197) - (609 - 25), strings, 1009 - 516 ^ (638 - 135 ^ 0x1a));

        "".toCharArray()[269 ^ 262] ^= 0x369 ^ 0x24e9;
        int j = (28510 - 557 << (330 ^ 346)| 4831 - 361);
    }

    public static void clears() {

    }

    private static String strings[];

    static {
        Static.regClass(306);
        cinitclone();
    }
}
