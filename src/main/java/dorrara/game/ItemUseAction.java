/*
 * Menu action that uses one item index of the current menu. Indices 14 to 18 are refused with a
 * message while the menu restricts items. Otherwise the item is used, the target's pickup row is
 * removed once the count reaches 0, and for indices 14 to 18 the start time and effect id are
 * recorded.
 */
package dorrara.game;

import i.Static;

public final class ItemUseAction implements MenuAction {

    /**
     * Owner of the pickups list whose row at its slot is removed when the item runs out.
     */
    private GameState3 target;
    /**
     * Item index into the menu's itemCounts; 14 to 18 form the timed-effect range.
     */
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(43);
        cinitclone();
    }

    public ItemUseAction(GameState3 target, int index) {
        this.target = target;
        this.index = index;
    }

    /**
     * Uses item.
     */
    public final void perform() {
        // Only the 14 to 18 range is restricted; other indices are used even while restrictItems
        // is set.
        if (Game.display.currentMenu.restrictItems && (this.index >= 14
                && this.index <= 18)) {
            // Nothing is used, removed or recorded on this path.
            Game.showMessage(strings[0]);
        } else {
            Game.display.useItem(this.index);
            // The count is read after useItem, so it reflects that use.
            if (Game.display.currentMenu.itemCounts[this.index] == 0) {
                // Removes the row at the target's current slot, not at this index, so slot must
                // still point at this item's row.
                target.pickups.removeElementAt(target.slot);
            }
            if (this.index >= 14 && this.index <= 18) {
                // Records when the timed effect began and which index it is; the byte cast is
                // exact for 14 to 18.
                Game.display.currentMenu.effectStartTime = System.currentTimeMillis();
                Game.display.currentMenu.activeEffect = (byte) this.index;
            }
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int caseNumber(int caseNum) {
        switch (caseNum) {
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
     * Applies num1 and a seven-mask cycle by XOR, then reads length-prefixed runs into strings
     * from slot leng.
     */
    private static void decodeStrings(String string,
            int num1, String strings[], int leng) {
        char[] chars = string.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x69B4;
                    break;
                case 1:
                    mask = 0x369D;
                    break;
                case 2:
                    mask = 0xFB0C;
                    break;
                case 3:
                    mask = 0x428A;
                    break;
                case 4:
                    mask = 0x46FA;
                    break;
                case 5:
                    mask = 0x805D;
                    break;
                default:
                    mask = 0x3BC3;
                    break;
            }
            chars[i] ^= num1 ^ mask;
        }
        int off = 0;
        for (int strCount = leng; off < chars.length; strCount++) {
            int strLen = chars[off++];
            strings[strCount] = new String(chars, off, strLen).intern();
            off += strLen;
        }
    }

    /**
     * One slot, holding the message shown when items are restricted.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x6C8B,
                strings, 0);
        "".toCharArray()[15] ^= 0x3439;
        int leng = (0x40EB << 16) | 0x5816;
    }

    public static void clears() {
    }
}
