/*
 * Turns the owning Board2's cursor into a list index and acts on it according to the board's
 * current mode, 22 or 23. Cursor columns below 3 read Actor.itemCache and then, in mode 23 only,
 * Sprite.eventQueue continuing past it; columns from 3 up read Actor.queueD in mode 22 or the
 * board's own entries in mode 23. Mode 22 hands the item's level to the display screen, while mode
 * 23 uses the item through the board's useItem overloads.
 */
package game.dorrara3;

import d.Static;

public final class SlotActionHandler implements Action
{
    private Board2 owner;
    private static String[] strings;

    static {
        // Registers the class under 100 and builds strings before execute can show strings[0].
        Static.regClass(100);
        cinitclone();
    }
    
    public SlotActionHandler(final Board2 pnlInventory) {
        this.owner = pnlInventory;
    }
    
    public final void execute() {
        // Row is cursor / columns and column is cursor % columns, and rows are packed three wide,
        // e.g. columns 5 and cursor 7 give row 1, column 2, index 5.
        int index = this.owner.cursor / this.owner.columns * 3 + this.owner.cursor % this.owner.columns;
        ItemEntry item = null;
        if (this.owner.cursor % this.owner.columns < 3) {
            // Indices past itemCache fall through to eventQueue, e.g. with 4 cached items index 5
            // reads eventQueue element 1.
            if (index < Actor.itemCache.size()) {
                item = (ItemEntry) Actor.itemCache.elementAt(index);
                if (Board2.modes[Board2.modeIndex] == 22) {
                    Game2.display.screen.selectItem(item.level);
                }
                else if (Board2.modes[Board2.modeIndex] == 23) {
                    if (item.hasBonus) {
                        // In mode 23 an item with hasBonus only shows the strings[0] message and
                        // is not used.
                        Game2.showText(strings[0]);
                    }
                    else {
                        this.owner.useItem(item, (short) -1);
                    }
                }
            }
            else if (index < Actor.itemCache.size() + Sprite.eventQueue.size() && Board2.modes[Board2.modeIndex] == 23) {
                final ItemRecord eventItem = (ItemRecord) Sprite.eventQueue.elementAt(index - Actor.itemCache.size());
                // Event items carry no ItemEntry, so useItem gets null plus the record's typeId
                // instead.
                this.owner.useItem((ItemEntry) null, eventItem.typeId);
            }
        }
        else {
            // The selection is cleared for every press in columns 3 and up, even when no item is
            // found.
            this.owner.clearSelection();
            // index - 3 addresses these lists, e.g. columns 5 and cursor 8 give row 1, column 3,
            // index 6 and list element 3.
            if (Board2.modes[Board2.modeIndex] == 22 && index - 3 < Actor.queueD.size()) {
                item = (ItemEntry) Actor.queueD.elementAt(index - 3);
                Game2.display.screen.activateItem(item.level);
            }
            else if (Board2.modes[Board2.modeIndex] == 23 && index - 3 < this.owner.entries.size()) {
                PackedRecord cookieItem = null;
                // Entries hold either ItemEntry or PackedRecord; an ItemEntry passes -1 as the id,
                // a PackedRecord passes its first value with a null item.
                if (this.owner.entries.elementAt(index - 3) instanceof ItemEntry) {
                    item = (ItemEntry) this.owner.entries.elementAt(index - 3);
                }
                else {
                    cookieItem = (PackedRecord) this.owner.entries.elementAt(index - 3);
                }
                this.owner.useItem(item, (cookieItem != null) ? cookieItem.first : (short) -1, 0, false);
            }
        }
    }

    private static int normalizeCase(int value) {
        switch (value) {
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

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String data, int key, String[] target, int offset) {
        char[] cs = data.toCharArray();
        // Each char is XORed with key ^ a mask that cycles every seven positions; the second loop
        // then reads length-prefixed entries into target from offset on.
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 65367;
                    break;
                case 1:
                    mask = 6793;
                    break;
                case 2:
                    mask = 21032;
                    break;
                case 3:
                    mask = 15590;
                    break;
                case 4:
                    mask = 2134;
                    break;
                case 5:
                    mask = 64176;
                    break;
                default:
                    mask = 2538;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            target[slot] = new String(cs, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, filled from offset 0, backs the strings[0] message shown in mode 23.
        strings = new String[1];
        decodeStrings("", 57556, strings, 0);
        "".toCharArray()[4] ^= 32546;
        int i = 24529 << 16 | 23030;
    }

    public static void clears() {}
}
