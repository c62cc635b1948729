/*
 * Action that picks an item from the display's entity list using the menu entry's cursor, then
 * queues an ItemQueueTask for it. With an index of -1 the cursor indexes the list directly.
 * Otherwise the cursor counts only among entities whose template width equals the index. A static
 * string table, unmasked once at class load, supplies the string passed to Game.enqueue along with
 * that task.
 */
package game.dorrara6;

import g.Static;

public final class ItemSelectTask implements Action {
    public final MenuScreen6 entry;
    private final int index;
    private static String[] strings;

    static {
        // The static block fills the string table at class load, so it exists before any run2 call
        // indexes it.
        Static.regClass(132);
        cinitclone();
    }

    public ItemSelectTask(MenuScreen6 entry, int index) {
        this.entry = entry;
        this.index = index;
    }

    public final void run2() {
        // The entry is reset before the fullness check, so the reset happens even when nothing is
        // queued.
        this.entry.reset();
        if (MenuScreen6.isFull(this.entry)) {
            return;
        }

        Item found = null;
        // Counts matching entities seen so far, starting from 0.
        int counter = 220 - 219 ^ 1;
        Item item;
        ResourceTable template;
        if (this.index != 937 - 938) {
            int size = Game.display.entities.size();
            for (int j = 0x2f6 ^ 0x2f6; j < size; ++j) {
                // Only entities whose template width equals the index advance the counter. For
                // example, with cursor 2 the third matching entity is chosen, however many
                // non-matching ones lie between.
                if ((template = GameAssets.findFrameByMark((item = (Item) Game.display.entities.elementAt(j)).templateId)).width == this.index) {
                    if (counter == this.entry.cursor) {
                        found = item;
                        break;
                    }
                    counter++;
                }
            }
        } else {
            found = (Item) Game.display.entities.elementAt(this.entry.cursor);
        }

        item = found;
        // Looked up again so that both branches, including the -1 path that never set it, pass the
        // chosen item's template.
        template = GameAssets.findFrameByMark(found.templateId);
        Object unused = null;

        Game.enqueue(strings[1156 - 136 ^ 0x1a5 ^ (0x228 ^ 0x71)], new ItemQueueTask(this, template, item));
    }

    // Unmasks the packed string data and splits it into length-prefixed entries stored from start on.
    private static void decode(String packed, int key, String[] target, int start) {
        char[] cs = packed.toCharArray();
        for (int index = 0x15a ^ 0x15a; index < cs.length; index++) {
            int mask;
            switch (index % (751 - 744)) {
                case 0:
                    mask = 0x31e ^ 0x4475;
                    break;
                case 1:
                    mask = 9574 - 659;
                    break;
                case 2:
                    mask = 57388 - 158;
                    break;
                case 3:
                    mask = 0xc7 ^ 0x4aaf;
                    break;
                case 4:
                    mask = 0x1b7 ^ 0x872b;
                    break;
                case 5:
                    mask = 0x19b ^ 0x14da;
                    break;
                default:
                    mask = 18550 - 305 ^ 0x10c;
                    break;
            }
            // Each char is XORed with the key combined with one of seven masks chosen by position
            // modulo 7, so applying the same key restores it.
            cs[index] ^= key ^ mask;
        }
        int pos = 0x286 ^ 0x286;
        int slot = start;
        // For example, unmasked chars 3,a,b,c,1,d yield "abc" in slot start and "d" in slot
        // start+1.
        while (pos < cs.length) {
            char len = cs[pos];
            pos++;
            target[slot] = new String(cs, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // The table is allocated before decode writes into it from the given start slot.
        strings = new String[1313 - 868 ^ (521 - 107 ^ 0x22)];
        decode("",
                6659 - 643 - (914 - 496 ^ 0x137) ^ (326 - 199 ^ 0x192), strings,
                (139 - 94 ^ 0x7e) - (231 - 180 ^ 0x60));
        ""
                .toCharArray()[0x1b1 ^ 0x1ba] ^= 6858 - 948;
        int key = 24589 - 533 << 232 - 216 | 26525 - 869;
    }

    public static void clears() {}

}
