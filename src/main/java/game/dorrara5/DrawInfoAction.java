/*
 * Draws an item's description text at its slot on a Board2 grid. Items with flags 0 show the
 * subtitle joined with the kind, then the title. Items with other flags show subtitle, title and a
 * line with the minutes remaining. Each part is passed through ItemInfo2.formatText with
 * strings[1] before being placed.
 */
package game.dorrara5;

import f.Static;

public final class DrawInfoAction implements Action {

    private Board2 map;

    private final SpriteInfo2 item;

    private final int slot;

    /**
     * Four decoded entries: a separator between subtitle and kind, the format argument, and the
     * text before and after the minute count.
     */
    private static String[] strings;

    public DrawInfoAction(Board2 map, SpriteInfo2 item, int slot) {
        super();
        this.map = map;
        this.item = item;
        this.slot = slot;
    }

    public final void execute() {
        // An item whose title is the empty string draws nothing.
        if (!this.item.title.equals("")) {
            if (this.item.flags == 0) {
                // The slot maps to pixel cells of 18 in row-major order: with 5 columns, slot 7
                // lands at x = 2*18 = 36, y = 1*18 = 18.
                Board2.placeItem(this.map,
                        new StringBuffer(String.valueOf(ItemInfo2.formatText(new StringBuffer(String.valueOf(this.item.subtitle)).append(strings[0]).append(this.item.kind).toString(), (strings[1])))).append(ItemInfo2.formatText(this.item.title, (strings[1]))).toString(), this.slot % this.map.columns
                                * 18, this.slot / this.map.columns * 18);
            } else {
                // Remaining minutes equal index minus the whole minutes elapsed since the duration
                // timestamp. For example, index 30 with 10 minutes (600000 ms) elapsed gives 20.
                // The result goes negative once more minutes have passed than index.
                long time = this.item.index - (System.currentTimeMillis() - this.item.duration) / 60000L;
                 Board2.placeItem(this.map, new StringBuffer(String.valueOf(ItemInfo2.formatText(this.item.subtitle, (strings[1])))).append(ItemInfo2.formatText(this.item.title, (strings[1]))).append(ItemInfo2.formatText(new StringBuffer(String.valueOf(strings[2])).append(time).append((strings[3])).toString(), (strings[1])))
                        .toString(), this.slot % this.map.columns * 18, this.slot / this.map.columns * 18);
            }
        }

    }

    // XOR-decodes the packed table; each entry is a length char followed by its chars.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 17455;
                    break;
                case 1:
                    mask = 52520;
                    break;
                case 2:
                    mask = 24587;
                    break;
                case 3:
                    mask = 49555;
                    break;
                case 4:
                    mask = 47591;
                    break;
                case 5:
                    mask = 34570;
                    break;
                default:
                    mask = 25696;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("", 11080, strings, 0);
    }

    public static void clears(){}
     static {
        // Registers the class under id 108, then builds the string table.
        Static.regClass(108);
        cinitclone();
     }

}
