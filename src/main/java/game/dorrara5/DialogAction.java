/*
 * Lets the player pick an entry from Game.display.enemies and asks for confirmation before acting
 * on it. execute refreshes the Board2 cursor and stops if the board is locked. It then takes
 * either the n-th entry whose sprite originX matches the stored index, or the entry at the
 * cursor's mapWidth, and passes it with its SpriteData to Game.showConfirm inside an
 * ItemPickupAction. The static block fills the shared strings table before any instance can read
 * it.
 */
package game.dorrara5;

import f.Static;

public final class DialogAction implements Action {

    public final Board2 cursor;
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(118);
        cinitclone();
    }

    public DialogAction(Board2 board2, int i) {
        this.cursor = board2;
        this.index = i;
    }

    public final void execute() {
        cursor.refresh();
        if (Board2.isLocked(cursor)) return;

        ItemInfo2 itemInfo2 = null;
        int i = 788 - 403 ^ 0x181;
        // An index of -1 turns the filter off, and mapWidth is then used as a plain position in
        // the enemies vector.
        if (index != 69 - 70) {
            int size = Game.display.enemies.size();
            for (int pos = 0x283 ^ 0x283; pos < size; pos++) {
                ItemInfo2 candidate = (ItemInfo2) Game.display.enemies.elementAt(pos);
                if (Resources.findSpriteByMark(candidate.templateId).originX == index) {
                    // Only matching entries are counted, so mapWidth picks the n-th match from
                    // zero: with mapWidth 2 and matches at positions 1, 4 and 7, position 7 is
                    // chosen. With fewer matches itemInfo2 stays null and the sprite lookup below
                    // throws a NullPointerException.
                    if (i == cursor.mapWidth) {
                        itemInfo2 = candidate;
                        break;
                    }
                    i++;
                }
            }
        } else {
            itemInfo2 = (ItemInfo2) Game.display.enemies.elementAt(cursor.mapWidth);
        }
        ItemInfo2 chosen = itemInfo2;
        SpriteData findSpriteByMark = Resources.findSpriteByMark(itemInfo2.templateId);

        // The index expression evaluates to 0, the only slot cinitclone allocates.
        Game.showConfirm(strings[0x160 ^ 0x2d5 ^ 1614 - 665], new ItemPickupAction(this, findSpriteByMark, chosen));
    }

    // Decodes the packed literal into length-prefixed strings starting at offset.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0x136 ^ 0x136; pos < chars.length; pos++) {
            int mask;
            // Seven masks cycle by character position, and each is combined with key before the
            // XOR.
            switch (pos % (0x343 ^ 0x344)) {
                case 0:
                    mask = 57384 - 172 ^ 0x138;
                    break;
                case 1:
                    mask = 0x281 ^ 0xd189;
                    break;
                case 2:
                    mask = 2375 - 388 ^ 0x15c;
                    break;
                case 3:
                    mask = 43692 - 39 ^ 0x130;
                    break;
                case 4:
                    mask = 21931 - 19 ^ 0x83;
                    break;
                case 5:
                    mask = 37946 - 699;
                    break;
                default:
                    mask = 31687 - 5;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 760 - 481 ^ 0x117;
        int slot = offset;
        // Each record is one length char followed by that many chars: chars 2,'o','k' yield "ok"
        // in out[offset], and the next record goes to offset+1.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for one string, which is written from offset 0.
        strings = new String[(0x21d ^ 0x3cb) - (954 - 922) ^ (0x122 ^ 0x95)];
        decodeStrings("",
                43680 - 588 - (783 - 439) ^ (0x19a ^ 0x13c), strings, (186 - 150 ^ 0x1c) - (641 - 382 ^ 0x13b));
        int packed = (15933 - 301 ^ 0xc8) << 792 - 776 | 29544 - 259 ^ 0x1bc;
    }

    public static void clears() {}
}
