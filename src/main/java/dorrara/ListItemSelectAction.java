/*
 * Handles picking an entry from the owner board's list. run refreshes the owner's slots and
 * rejects an out-of-range selection. It shows strings[0] if a menu is already open. Otherwise it
 * walks GameResources.mapTriggers, counting only unlocked triggers whose posX equals
 * Board2.targetX, and opens a dialog with strings[1] and an ItemSelectHandler for the match. The
 * two strings are filled once in the static initializer through decode.
 */
package dorrara;

import unnamed.Static;

/**
 * 列表项选择动作。
 */
public final class ListItemSelectAction implements Action {

    private Board2 owner;

    private static String[] strings;

    static {
        // Static.regClass runs before cinitclone, and strings must be filled before run can index
        // it.
        Static.regClass(192);
        cinitclone();
    }

    public ListItemSelectAction(Board2 owner) {
        this.owner = owner;
    }

    public final void run() {
        owner.updateSlots();

        // This bound uses the full trigger count, not the filtered count. A selection past the
        // last matching entry passes this check, and the loop then ends without opening any
        // dialog.
        if (owner.selected >= GameResources.mapTriggers.size()) {
            return;
        }

        // An open menu blocks the selection, and strings[0] is shown instead of the dialog.
        if (Game.display.currentMenu.isOpen()) {
            Game.showMessage(strings[0]);
            return;
        }

        // 只计数 posX 匹配且已解锁的条目，第 selected 个即为选中项
        int matchIdx = 0;
        int size = GameResources.mapTriggers.size();
        // Example with selected 1 and triggers A (match, unlocked), B (other posX), C (match,
        // locked), D (match, unlocked): A counts as 0, B and C are skipped, and D counts as 1, so
        // D is chosen.
        for (int i = 0; i < size; i++) {
            CharacterStats trigger = (CharacterStats) GameResources.mapTriggers.elementAt(i);
            if (trigger.posX != Board2.targetX) continue;
            if (!trigger.unlocked) continue;

            if (matchIdx == owner.selected) {
                // This fetches the same element i again, which is the trigger that just matched.
                CharacterStats selectedTrigger = (CharacterStats) GameResources.mapTriggers.elementAt(i);
                Game.showDialog(strings[1], new ItemSelectHandler(this, selectedTrigger));
                return;
            }
            matchIdx++;
        }
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * Each char is XORed with the key and with one of seven masks picked by its position modulo 7.
     * The result is then split into segments written to out starting at offset.
     */
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 61924;
                    break;
                case 1:
                    mask = 64787;
                    break;
                case 2:
                    mask = 11883;
                    break;
                case 3:
                    mask = 58537;
                    break;
                case 4:
                    mask = 59787;
                    break;
                case 5:
                    mask = 40613;
                    break;
                default:
                    mask = 48071;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // 每段：一个长度字符，后跟内容
        int pos = 0;
        int index = offset;
        // Each segment is a length char followed by that many chars, stored as an interned string.
        // A length that runs past the end makes the String constructor throw.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates room for exactly the two strings that run uses, then decodes into them from index
     * 0.
     */
    public static void cinitclone() {
        strings = new String[2];
        decode("", 18399, strings, 0);
        "".toCharArray()[12] ^= 16508;
        int i = 638 << 16 | 14478;
    }

    public static void clears() {}
}
