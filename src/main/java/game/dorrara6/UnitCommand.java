/*
 * Resolves the item under the MenuScreen6 cursor and asks for confirmation before handing it to an
 * ItemQueueTask2. The item is found either by filtering Game.display.entries on template width
 * equal to slot, or by direct index when slot is -1. Two checks can refuse with a message drawn at
 * the cursor's cell: one on the hero's item count against page capacity, and one on the template's
 * count against the hero's lastUpdateTime.
 */
package game.dorrara6;

import g.Static;

public final class UnitCommand
implements Action {
    public final MenuScreen6 unit;
    /**
     * Template width to filter entries by, or -1 for no filtering.
     */
    private final int slot;
    /**
     * Seven message and prompt pieces, built by cinitclone.
     */
    private static String[] strings;

    public UnitCommand(MenuScreen6 unit, int slot) {
        this.unit = unit;
        this.slot = slot;
    }

    public final void run2() {
        // reset runs before the full check, so the screen is reset even when the command stops
        // there.
        this.unit.reset();
        if (MenuScreen6.isFull(this.unit)) {
            return;
        }
        Item chosen = null;
        int idx = 0;
        // With a slot set, the cursor counts only matching entries. For widths [2,1,2,2], slot 2
        // and cursor 1, entries 0 and 2 match, so entry 2 is chosen.
        if (this.slot != -1) {
            int k = 0;
            int count = Game.display.entries.size();
            while (k < count) {
                ResourceTable template;
                Item probe = (Item)Game.display.entries.elementAt(k);
                if ((template = GameAssets.findFrameByMark(probe.templateId)).width != this.slot) {
                    ++k;
                    continue;
                }
                if (idx == this.unit.cursor) {
                    chosen = probe;
                    break;
                }
                ++idx;
                ++k;
            }
        } else {
            // With no filter, the cursor is a direct index into entries.
            chosen = (Item)Game.display.entries.elementAt(this.unit.cursor);
        }
        Item item = chosen;

        // Capacity is 42 items per page. With pageIndex 2 the hero may hold up to 83 items, and at
        // 84 the first message is shown.
        if (Game.display.hero.countItems() >= 42 * Game.display.hero.pageIndex) {
            // The message offset is the cursor's grid cell in 18-pixel steps. For example, cursor
            // 7 with 5 columns is column 2, row 1, giving (36, 18).
            MenuScreen6.addText(this.unit, strings[0], this.unit.cursor % this.unit.columns * 18, this.unit.cursor / this.unit.columns * 18);
            return;
        }
        ResourceTable tpl = GameAssets.findFrameByMark(chosen.templateId);
        // The template's count is compared with the hero's lastUpdateTime, which DelayedTask also
        // raises. If the count is higher, the second message is shown.
        if (tpl.count > Game.display.hero.lastUpdateTime) {
            MenuScreen6.addText(this.unit, strings[1], this.unit.cursor % this.unit.columns * 18, this.unit.cursor / this.unit.columns * 18);
            return;
        }
        Object cost = null;
        // A flags value of 0 picks one wording and any other value picks another. Both put the
        // label and count between fixed pieces and share strings[3].
        String promptText = tpl.flags == 0 ? new StringBuffer(strings[2]).append(tpl.label).append(strings[3]).append(tpl.count).append(strings[4]).toString() : new StringBuffer(strings[5]).append(tpl.label).append(strings[3]).append(tpl.count).append(strings[6]).toString();

        // The command, template and chosen item are passed to ItemQueueTask2 together with the
        // prompt.
        Game.confirm(promptText, new ItemQueueTask2(this, tpl, item));
    }

    // Returns the argument when it is 1 to 5, else 0.
    private static final int smallIndex(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Unscrambles the packed block and splits it into length-prefixed strings.
    private static final void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mix;
            // Uses the same per-position XOR scheme as the other string tables, with this class's
            // own seven constants and key.
            switch (i % 7) {
                case 0: {
                    mix = 0xA48F;
                    break;
                }
                case 1: {
                    mix = 0x99DE;
                    break;
                }
                case 2: {
                    mix = 0xB3D6;
                    break;
                }
                case 3: {
                    mix = 0xF4CD;
                    break;
                }
                case 4: {
                    mix = 0x444C;
                    break;
                }
                case 5: {
                    mix = 0x8E54;
                    break;
                }
                default: {
                    mix = 0xD4A5;
                    break;
                }
            }
            chars[i] = (char)(chars[i] ^ (key ^ mix));
        }
        int pos = 0;
        int index = offset;
        // Each length-prefixed record fills the next slot of out.
        while (pos < chars.length) {
            int length;
            out[index] = new String(chars, pos + 1, length = (int)chars[pos++]).intern();
            ++index;
            pos += length;
        }
    }

    /**
     * Sizes the table for seven entries and fills it from the packed block.
     */
    public static void cinitclone() {
        strings = new String[7];
        UnitCommand.decodeStrings("", 2481, strings, 0);
        "".toCharArray()[9] ^= 0x4603;
        int mask = 0x6EDC0C2C;
    }

    public static void clears() {
    }

    static {
        // Registers the class under id 115 before its strings are built.
        Static.regClass(115);
        cinitclone();
    }
}
