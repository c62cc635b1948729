/*
 * Opens an item dialog for the item under a cursor. execute first calls owner.prepare() and stops
 * if GameContext.isLocked(owner). It then finds the item in Game.display.items and passes it, with
 * its template from GameAssets, to Game.showDialog inside an AddItemTask. The dialog text comes
 * from strings, which the static initializer fills by calling cinitclone before any instance can
 * run.
 */
package game.dorrara2;

import c.Static;

public final class AttackCommand implements Command2 {
    public final GameContext owner;
    /**
     * Template frameX to filter items by, or -1 to use owner.cursorIndex as a plain index into all
     * items.
     */
    private final int slot;

    public AttackCommand(GameContext owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public final void execute() {
        owner.prepare();
        if (GameContext.isLocked(owner)) {
            return;
        }
        Unit item = null;
        int seen = 0;
        if (this.slot != -1) {
            // Take the cursorIndex-th item whose template matches the slot
            int size = Game.display.items.size();
            // cursorIndex counts only matching items. With slot 2, cursorIndex 1 and frameX values
            // 2,5,2,2, index 0 is passed over as seen 0, and index 2 is picked.
            for (int idx = 0; idx < size; idx++) {
                Unit candidate;
                FrameData2 template;
                if ((template = GameAssets.findTileSetByMarker((candidate = (Unit) Game.display.items.elementAt(idx)).templateId)).frameX == this.slot) {
                    if (seen == owner.cursorIndex) {
                        item = candidate;
                        break;
                    }
                    seen++;
                }
            }
        } else {
            item = (Unit) Game.display.items.elementAt(owner.cursorIndex);
        }
        Unit chosen = item;
        FrameData2 template = GameAssets.findTileSetByMarker(item.templateId);
        Object o = null;
        String s;
        // The task keeps this command, the template and the chosen unit, so the dialog's action
        // can use them later.
        Game.showDialog(s = strings[0], new AddItemTask(this, template, chosen));
    }

    /**
     * Returns key itself for 1 through 5 and 0 for any other key.
     */
    private static int pickAmount(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    // XOR-decodes the data, then splits it into length-prefixed entries
    private static void unpackPool(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0: mask = 0xde44; break;
                case 1: mask = 0xd308; break;
                case 2: mask = 0x069f; break;
                case 3: mask = 0xabb5; break;
                case 4: mask = 0x551b; break;
                case 5: mask = 0x917f; break;
                default: mask = 0x7bc2; break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int outIndex = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void cinitclone() {
        // Holds exactly the one entry that execute reads as strings[0].
        strings = new String[1];
        unpackPool("", 0xa65a, strings, 0);
        "".toCharArray()[9] ^= 0x371d;
        int tmp = 0x3dd8 << 16 | 0x73d9;
    }

    static {
        Static.regClass(118);
        cinitclone();
    }

    public static void clears() {}
}
