/*
 * An Action that asks the player to confirm an operation on the unit currently selected in an item
 * list screen. run2 takes the entry at the list screen's shared selected index and casts it to
 * BattleUnit. It places the unit's display name between the two entries of the strings table and
 * shows a confirm dialog. The follow-up action for that dialog is a RemoveEntryAction given this
 * object, which exposes the same menu through its public field.
 */
package game.dorrara6;

import g.Static;

public final class OpenMenuAction implements Action {

    //// ============================================================
    //// Fields
    //// ============================================================

    public final ItemListScreen2 menu;

    /**
     * Filled once by cinitclone; run2 places the unit name between entry 0 and entry 1.
     */
    private static String[] strings;

    static {
        // Calls Static.regClass with this class's number and then cinitclone, so the strings table
        // is set up before any instance can run.
        Static.regClass(126);
        cinitclone();
    }

    //// ============================================================
    //// Constructor
    //// ============================================================

    public OpenMenuAction(ItemListScreen2 menu) {
        this.menu = menu;
    }

    //// ============================================================
    //// Run — show confirmation dialog
    //// ============================================================

    public final void run2() {
        // The selected index is a static of ItemListScreen2, not a field of this menu, and the
        // entry at it must be a BattleUnit or the cast throws.
        StringBuffer message = new StringBuffer(strings[0]).append(((BattleUnit) menu.entries.elementAt(ItemListScreen2.selectedIndex)).displayName)
                .append(strings[1]);
        Game.showConfirm(message.toString(), new RemoveEntryAction(this));
    }

    

    /**
     * Maps keys 1 to 5 to themselves and any other key to 0; for example 5 gives 5 and 0 gives 0.
     */
    private static int lookupCode(int key) {
        switch (key) {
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

    /**
     * XORs each character with key XOR one of seven constants, chosen by the character's position
     * modulo 7. It then splits the result into length-prefixed pieces, which it writes into target
     * starting at targetOffset.
     */
    private static void decodeStrings(String src, int key, String[] target, int targetOffset) {
        char[] chars = src.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int val;
            switch (i % 7) {
                case 0:
                    val = 51596;
                    break;
                case 1:
                    val = 6953;
                    break;
                case 2:
                    val = 55323;
                    break;
                case 3:
                    val = 55267;
                    break;
                case 4:
                    val = 22550;
                    break;
                case 5:
                    val = 15338;
                    break;
                default:
                    val = 3272;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ val));
        }
        // Inline splitString
        for (int j = 0, index = targetOffset; j < chars.length; index++) {
            char len = chars[j];
            j++;
            target[index] = new String(chars, j, len).intern();
            j += len;
        }
    }

    /**
     * Sizes the table for the two entries run2 reads and fills it through decodeStrings.
     */
    public static void cinitclone() {
        strings = new String[2];
        decodeStrings("", 60417, strings, 0);
        {
            ""
                .toCharArray()[8] ^= 32643;
        }
    }

    public static void clears() {
    
    }

}
