/*
 * Checks and confirms the choice of an entry from Game.display.enemies on a Board. execute resets
 * the board, stops if it is busy, and selects the entry by kind and cursor position. It rejects
 * the request with a tip when the player's active count is too high or the sprite's timer exceeds
 * the player's gold. Otherwise it builds a confirm message from decoded strings and the sprite's
 * name and timer, and passes an ItemDropTask to Game.showConfirm.
 */
package game.dorrara5;

import f.Static;

public final class TileInfoAction implements Action {
    public final Board cursor;
    private final int kind;
    private static String[] strings;

    static {
        Static.regClass(115);
        cinitclone();
    }

    public TileInfoAction(Board board, int kind) {
        this.cursor = board;
        this.kind = kind;
    }

    public final void execute() {
        cursor.reset();
        if (Board.isBusy(this.cursor)) {
            return;
        }
        ItemInfo2 itemInfo2 = null;
        int i = 199 - 103 ^ 0x60;
        // A kind of -1 bypasses the filter, and cursor.cursor then indexes enemies directly.
        // Otherwise cursor.cursor picks the n-th entry, counted from zero, whose sprite originX
        // equals kind.
        if (this.kind != (104 - 141 ^ 0x24)) {
            int size = Game.display.enemies.size();
            for (int index = 0xd9 ^ 0xd9; index < size; index++) {
                ItemInfo2 candidate = (ItemInfo2) Game.display.enemies.elementAt(index);
                if (Resources.findSpriteByMark(candidate.templateId).originX == kind) {
                    if (i == this.cursor.cursor) {
                        itemInfo2 = candidate;
                        break;
                    } else {
                        i++;
                    }
                }
            }
        } else {
            itemInfo2 = (ItemInfo2) Game.display.enemies.elementAt(this.cursor.cursor);
        }
        ItemInfo2 chosen = itemInfo2;
        // The cap is 42 per unit of player.facing: with facing 2, an active count of 84 or more
        // shows tip strings[0].
        if (Game.display.player.countActive() >= (573 - 352 ^ 0xf7) * Game.display.player.facing) {
            // Tips sit on an 18-unit grid: cursor 7 with 3 columns gives column 1 and row 2, so
            // the offsets are (18, 36).
            Board.showTip(this.cursor, strings[(0x132 ^ 0x56) - (485 - 208 ^ 0x71)], (cursor.cursor % cursor.columns) * (0x172 ^ 0x160), (cursor.cursor / cursor.columns) * (0x94 ^ 0x86));
            return;
        }
        SpriteData sprite;
        // Rejects the request with tip strings[1] when the sprite's timer exceeds the player's
        // gold. If too few entries matched, itemInfo2 is still null and this lookup throws.
        if ((sprite = Resources.findSpriteByMark(itemInfo2.templateId)).timer > Game.display.player.gold) {
            Board.showTip(this.cursor, strings[641 - 113 - (0x282 ^ 0x3d0) ^ (529 - 310 ^ 0x64)], (cursor.cursor % cursor.columns) * (0x71 ^ 0x63), (cursor.cursor / cursor.columns) * (924 - 906));
            return;
        }
        String str = null;
        // Phase 0 wraps the name and timer in strings 2, 3 and 4; any other phase uses 5, 3 and 6,
        // so only the leading and trailing text differ.
        if (sprite.phase == 0) {
            StringBuffer ss = new StringBuffer(strings[0x37c ^ 0xa8 ^ (1485 - 496 ^ 0xb)]);
            ss.append(sprite.name);
            ss.append(strings[(0x397 ^ 0x152) - (0x371 ^ 0x39c) ^ (0x83 ^ 0x158)]);
            ss.append(sprite.timer);
            str = ss.append(strings[0x11 ^ 0x9d ^ (426 - 133 ^ 0x1ad)]).toString();
        } else {
            StringBuffer ss = new StringBuffer(strings[889 - 466 - (619 - 401 ^ 0x73) ^ (0x387 ^ 0x37c)]);
            ss.append(sprite.name);
            ss.append(strings[1452 - 738 - (918 - 52 ^ 0x1a5)]);
            ss.append(sprite.timer);
            str = ss.append(strings[(1074 - 236 ^ 0x6a) - (0x23b ^ 0x3f5) ^ (0x39a ^ 0x2c2)]).toString();
        }
        Game.showConfirm(str, new ItemDropTask(this, sprite, chosen));
    }

    // Decodes the packed literal into length-prefixed strings starting at offset.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0x292 ^ 0x292; pos < chars.length; pos++) {
            int mask;
            // Seven masks cycle by character position, and each is combined with key before the
            // XOR.
            switch (pos % (0x117 ^ 0x110)) {
                case 0:
                    mask = 0x1af ^ 0xa520;
                    break;
                case 1:
                    mask = 39615 - 348 ^ 0xbd;
                    break;
                case 2:
                    mask = 0x4a ^ 0xb39c;
                    break;
                case 3:
                    mask = 62573 - 29 ^ 0x9d;
                    break;
                case 4:
                    mask = 18332 - 462 ^ 0x182;
                    break;
                case 5:
                    mask = 36781 - 397 ^ 0x74;
                    break;
                default:
                    mask = 55316 - 879;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 325 - 275 ^ 0x32;
        int slot = offset;
        // Each record is one length char followed by that many chars, and records fill consecutive
        // slots from offset.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Seven slots, indices 0 to 6, filled from offset 0, which covers every index execute
        // reads.
        strings = new String[857 - 659 - (0xe9 ^ 0x28) ^ (394 - 274 ^ 0x7a)];
        decodeStrings("",
                2879 - 296 - (0x14a ^ 0x12c), strings, (0x190 ^ 0x13c) - (243 - 71));
        int packed = 28451 - 71 << 928 - 912 | 0x18f ^ 0xda3;
    }

    public static void clears() {}
}
