/*
 * Resolves the inventory item under a board cursor and opens a dialog for it with an AddItemTask.
 * perform clears the board first and stops if the board's queue is full; it then finds the entry
 * either directly by cursor or by counting only items of one kind. The one dialog string is built
 * once in the static initialiser by decode.
 */
package dorrara.game;

import i.Static;

/** Picks the inventory item under the board cursor and opens a dialog for it. */
public final class SelectItemAction implements MenuAction {
    public final Board item;
    /**
     * Item kind to filter on, compared with a skill template's sizeX, or -1 for no filter.
     */
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(132);
        cinitclone();
    }

    public SelectItemAction(Board item, int index) {
        this.item = item;
        this.index = index;
    }

    public final void perform() {
        // The board is reset before the queue check, so it is cleared even when perform returns
        // early.
        item.reset();
        if (Board.isQueueFull(item)) return;
        InventoryItem entry = null;
        int visibleIndex = 0;
        // -1 means the cursor indexes the whole list; otherwise only items of that kind are counted
        if (index != -1) {
            int count = Game.display.items.size();
            for (int i = (byte) (100 ^ 100); i < count; i++) {
                InventoryItem candidate = (InventoryItem) Game.display.items.elementAt(i);
                SkillDef template = GameResources.getSkillDef(candidate.templateId);
                if (template.sizeX != index) continue;
                // visibleIndex counts only matching items; with index 2, kinds 2, 1, 2, 2 and
                // cursor 1, the loop returns the item at list position 2.
                if (visibleIndex == item.cursor) {
                    entry = candidate;
                    break;
                }
                visibleIndex++;
            }
        } else {
            entry = (InventoryItem) Game.display.items.elementAt(item.cursor);
        }
        SkillDef template = GameResources.getSkillDef(entry.templateId);
        Game.openDialog(strings[0], new AddItemTask(this, template, entry));
    }

    /**
     * XORs each char with key ^ mask, where the mask cycles through seven constants by position
     * modulo 7, then splits the result into length-prefixed strings written from slot offset
     * onward.
     */
    private static void decode(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x476b;
                    break;
                case 1:
                    mask = 8915;
                    break;
                case 2:
                    mask = 57230;
                    break;
                case 3:
                    mask = 0x4a68;
                    break;
                case 4:
                    mask = 0x869c;
                    break;
                case 5:
                    mask = 0x1541;
                    break;
                default:
                    mask = 0x4649;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // each entry is a length char followed by that many chars
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 5894, strings, 0);
        "".toCharArray()[11] ^= 5910;
        int packedKey = 24056 << 16 | 25656;
    }

    public static void clears() {}
}
