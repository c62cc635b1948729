/*
 * Asks the player to confirm an action on the item selected on a Board2. execute refreshes the
 * board, stops if Board2.isBusy reports it busy, and resolves the selected entry from
 * Game2.display.items. It then passes a fixed prompt and a MoveCallback2, holding this task, the
 * item's definition and the entry, to Game2.showConfirm. The prompt comes from the static strings
 * table, which the static initializer fills before any instance exists.
 */
package game.dorrara3;

import d.Static;
import java.util.Vector;

/**
 * 选中物品后弹出确认框的动作
 */
public final class BuildTask
implements Action {
    /** 所属的棋盘 */
    public final Board2 board;

    /**
     * Group to count within, or -1 to use the board's selectedIndex directly as a list index.
     */
    private final int ownerId;

    /**
     * Decoded prompt text; cinitclone allocates a single slot, read at index 0.
     */
    private static String[] strings;

    static {
        // Registration comes first, then the table is built, so strings is set before execute can
        // read it.
        Static.regClass(118);
        BuildTask.cinitclone();
    }

    public BuildTask(Board2 board, int n2) {
        this.board = board;
        this.ownerId = n2;
    }

    @Override
    public final void execute() {
        this.board.refresh();
        if (Board2.isBusy(this.board)) {
            return;
        }
        Vector vector = Game2.display.items;
        ItemEntry entry = null;
        // Counts the same-group items passed so far, starting at 0.
        int n2 = 788 - 403 ^ 0x181;
        // ownerId 为 -1 时直接按选中下标取物品，否则只在同组物品中计数
        if (this.ownerId != 69 - 70) {
            int n3 = vector.size();
            // Example: groups A,B,A,C,A with ownerId A and selectedIndex 2. Index 0 raises n2 to 1
            // and index 2 raises it to 2. The match then happens at index 4.
            for (int i2 = 0x283 ^ 0x283; i2 < n3; ++i2) {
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
        ItemDef itemDef = GameAssets.findTileSet(entry.defId);
        Object callback = null;
        // The index expression evaluates to 0, the table's only slot.
        String string = BuildTask.strings[0x160 ^ 0x2d5 ^ 1614 - 665];
        Game2.showConfirm(string, new MoveCallback2(this, itemDef, entry3));
    }

    /**
     * Returns n2 for 1 to 5 and 0 for any other value, since each constant expression reduces to
     * that number.
     */
    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 218 - 217;
            }
            case 2: {
                return 875 - 873;
            }
            case 3: {
                return 504 - 249 ^ 0xfc;
            }
            case 4: {
                return 0x40 ^ 0x44;
            }
            case 5: {
                return 0x2da ^ 0x2df;
            }
        }
        return 581 - 383 ^ 0xc6;
    }

    /**
     * Works in place. Each character is XORed with n2 and a key picked by its position modulo 7.
     * The result is then read as records, each a length character followed by that many
     * characters, and each record is interned into stringArray from index n3 onward.
     */
    private static void decodeStrings(String string, int n2, String[] stringArray, int n3) {
        char[] cArray = string.toCharArray();
        for (int i2 = 0x136 ^ 0x136; i2 < cArray.length; ++i2) {
            int n4;
            switch (i2 % (0x343 ^ 0x344)) {
                case 0: {
                    n4 = 57384 - 172 ^ 0x138;
                    break;
                }
                case 1: {
                    n4 = 0x281 ^ 0xd189;
                    break;
                }
                case 2: {
                    n4 = 2375 - 388 ^ 0x15c;
                    break;
                }
                case 3: {
                    n4 = 43692 - 39 ^ 0x130;
                    break;
                }
                case 4: {
                    n4 = 21931 - 19 ^ 0x83;
                    break;
                }
                case 5: {
                    n4 = 37946 - 699;
                    break;
                }
                default: {
                    n4 = 31687 - 5;
                }
            }
            int n5 = n4;
            cArray[i2] = (char)(cArray[i2] ^ (n2 ^ n5));
        }
        int n6 = 760 - 481 ^ 0x117;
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
        // The size expression evaluates to 1, and records start at index 0.
        BuildTask.strings = new String[(0x21d ^ 0x3cb) - (954 - 922) ^ (0x122 ^ 0x95)];
        BuildTask.decodeStrings("", 43680 - 588 - (783 - 439) ^ (0x19a ^ 0x13c), BuildTask.strings, (186 - 150 ^ 0x1c) - (641 - 382 ^ 0x13b));
        "".toCharArray()[955 - 946] ^= 0x173 ^ 0x366e;
        int mask = (15933 - 301 ^ 0xc8) << 792 - 776 | 29544 - 259 ^ 0x1bc;
    }

    public static void clears() {
    }
}
