/*
 * Asks the player to confirm taking the item selected on a Board, but only after capacity and cost
 * checks pass. execute refreshes the board, returns if it is busy, and resolves the selected entry
 * from Game2.display.items. It refuses with a tip at the selected cell when the player holds 42
 * items per bag level or the item's count exceeds their gold. Otherwise it builds a
 * phase-dependent prompt from the label and count and hands it, with an AddEntryTask, to
 * Game2.showConfirm.
 */
package game.dorrara3;

import d.Static;
import java.util.Vector;

/**
 * 选中物品的确认动作 - 检查容量和金币后弹出确认框
 */
public final class TileAction2
implements Action {
    /** 所属的棋盘 */
    public final Board board;

    /**
     * Group to count within, or -1 to use selectedIndex directly as a list index.
     */
    private final int ownerId;

    /**
     * Seven decoded texts: slots 0 and 1 hold the two refusal tips, and slots 2 to 6 hold the
     * prompt pieces.
     */
    private static String[] strings;

    static {
        Static.regClass(115);
        TileAction2.cinitclone();
    }

    public TileAction2(Board board, int n2) {
        this.board = board;
        this.ownerId = n2;
    }

    @Override
    public final void execute() {
        this.board.refresh();
        if (Board.isBusy(this.board)) {
            return;
        }
        Vector vector = Game2.display.items;
        ItemEntry entry = null;
        // Counts the same-group items passed so far, starting at 0. The loop picks the item
        // reached when this count equals selectedIndex.
        int n2 = 199 - 103 ^ 0x60;
        // ownerId 为 -1 时直接按选中下标取物品，否则只在同组物品中计数
        if (this.ownerId != (104 - 141 ^ 0x24)) {
            int n3 = vector.size();
            for (int i2 = 217 - 217 ^ 0; i2 < n3; ++i2) {
                ItemEntry entry2 = (ItemEntry)vector.elementAt(i2);
                ItemDef itemDef = GameAssets.findTileSet(entry2.defId);
                if (itemDef.groupId != this.ownerId) continue;
                if (n2 != this.board.selectedIndex) {
                    ++n2;
                    continue;
                }
                entry = entry2;
                break;
            }
        } else {
            entry = (ItemEntry)vector.elementAt(this.board.selectedIndex);
        }
        ItemEntry entry3 = entry;
        // Capacity is 42 per bag level: with bagLevel 2 and 84 items held, only the tip is shown.
        if (Game2.display.player.itemCount() >= (573 - 352 ^ 0xf7) * Game2.display.player.bagLevel) {
            // The tip sits on the selected cell of an 18-unit grid: selectedIndex 7 with 4 columns
            // gives column 3, row 1, so (54, 18).
            Board.showTip(this.board, TileAction2.strings[(0x132 ^ 0x56) - (485 - 208 ^ 0x71)], this.board.selectedIndex % this.board.columns * (0x172 ^ 0x160), this.board.selectedIndex / this.board.columns * (0x94 ^ 0x86));
            return;
        }
        ItemDef itemDef2 = GameAssets.findTileSet(entry.defId);
        // Capacity is checked before cost, so a full bag reports that first. A count equal to gold
        // passes.
        if (itemDef2.count > Game2.display.player.gold) {
            Board.showTip(this.board, TileAction2.strings[641 - 113 - (0x282 ^ 0x3d0) ^ (529 - 310 ^ 0x64)], this.board.selectedIndex % this.board.columns * (0x71 ^ 0x63), this.board.selectedIndex / this.board.columns * (924 - 906));
            return;
        }
        Object callback = null;
        // Phase 0 joins strings 2, label, 3, count and 4. Any other phase joins 5, label, 3, count
        // and 6, sharing the middle piece.
        String string = itemDef2.phase == 0 ? new StringBuffer(TileAction2.strings[0x37c ^ 0xa8 ^ (1485 - 496 ^ 0xb)]).append(itemDef2.label).append(TileAction2.strings[(0x397 ^ 0x152) - (0x371 ^ 0x39c) ^ (0x83 ^ 0x158)]).append(itemDef2.count).append(TileAction2.strings[0x11 ^ 0x9d ^ (426 - 133 ^ 0x1ad)]).toString() : new StringBuffer(TileAction2.strings[889 - 466 - (619 - 401 ^ 0x73) ^ (0x387 ^ 0x37c)]).append(itemDef2.label).append(TileAction2.strings[1452 - 738 - (918 - 52 ^ 0x1a5)]).append(itemDef2.count).append(TileAction2.strings[(1074 - 236 ^ 0x6a) - (0x23b ^ 0x3f5) ^ (0x39a ^ 0x2c2)]).toString();
        Game2.showConfirm(string, new AddEntryTask(this, itemDef2, entry3));
    }

    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 0x132 ^ 0x133;
            }
            case 2: {
                return 568 - 566;
            }
            case 3: {
                return 404 - 159 ^ 0xf6;
            }
            case 4: {
                return 969 - 965;
            }
            case 5: {
                return 0x36b ^ 0x36e;
            }
        }
        return 0x6e ^ 0x6e;
    }

    /**
     * Decodes in place with a per-character XOR of n2 and a key picked by index modulo 7, then
     * interns length-prefixed records into stringArray starting at n3.
     */
    private static void decodeStrings(String string, int n2, String[] stringArray, int n3) {
        char[] cArray = string.toCharArray();
        for (int i2 = 0x292 ^ 0x292; i2 < cArray.length; ++i2) {
            int n4;
            switch (i2 % (0x117 ^ 0x110)) {
                case 0: {
                    n4 = 0x1af ^ 0xa520;
                    break;
                }
                case 1: {
                    n4 = 39615 - 348 ^ 0xbd;
                    break;
                }
                case 2: {
                    n4 = 0x4a ^ 0xb39c;
                    break;
                }
                case 3: {
                    n4 = 62573 - 29 ^ 0x9d;
                    break;
                }
                case 4: {
                    n4 = 18332 - 462 ^ 0x182;
                    break;
                }
                case 5: {
                    n4 = 36781 - 397 ^ 0x74;
                    break;
                }
                default: {
                    n4 = 55316 - 879;
                }
            }
            int n5 = n4;
            cArray[i2] = (char)(cArray[i2] ^ (n2 ^ n5));
        }
        int n6 = 325 - 275 ^ 0x32;
        int n7 = n3;
        while (n6 < cArray.length) {
            char c2 = cArray[n6];
            ++n6;
            stringArray[n7] = new String(cArray, n6, c2).intern();
            n6 += c2;
            ++n7;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 7, matching indexes 0 to 6 used in execute, and records start at
        // index 0.
        TileAction2.strings = new String[857 - 659 - (0xe9 ^ 0x28) ^ (394 - 274 ^ 0x7a)];
        TileAction2.decodeStrings("", 2879 - 296 - (0x14a ^ 0x12c), TileAction2.strings, (0x190 ^ 0x13c) - (243 - 71));
        "".toCharArray()[836 - 460 ^ 0x171] ^= 0x277 ^ 0x4474;
        int mask = 28451 - 71 << 928 - 912 | 0x18f ^ 0xda3;
    }

    public static void clears() {
    }
}
