/*
 * Acts as a menu action that opens a skill submenu for a fixed target and index, but only once the
 * player's tick count has reached the tick stored for that index in tables.tableD. Before then it
 * shows a message from its string table and returns. The table is built once in the static
 * initializer: it calls Static.regClass and then cinitclone, which fills the table through
 * decodeStrings.
 */
package game.dorrara4;

import e.Static;

public final class ActionTask implements Action {
    private MenuBuilder2 owner;
    private final IntTables tables;
    private final int index;
    private final int target;

    /**
     * All four values are stored as given. run later reaches owner.owner.player and
     * owner.owner.openSkillSubmenu through owner.
     */
    public ActionTask(final MenuBuilder2 owner, final IntTables tables, final int index, final int target) {
        this.owner = owner;
        this.tables = tables;
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        final MenuBuilder2 builder;
        // The action is blocked while the tableD entry is larger than the current tick count, and
        // passes once the count is equal or larger. For example, an entry of 120 blocks at tick
        // 119 and opens at tick 120.
        if (this.tables.tableD[this.index] > (builder = this.owner).owner.player.tickCount) {
            Game.showMessage(ActionTask.strings[859 - 173 ^ 0x135 ^ 1232 - 309]);
            return;
        }
        // Only reached when the gate above passes; target goes first and index second.
        MenuBuilder2 builder2;
        (builder2 = this.owner).owner.openSkillSubmenu(this.target, this.index);
    }

    /**
     * Each case expression evaluates to its own label (for example 0x21a ^ 0x218 is 2), so 1
     * through 5 map to themselves and every other value, including 0 and negatives, maps to 0.
     */
    private static int unitCost(final int j) {
        switch (j) {
            case 1:
                return 359 - 94 ^ 0x108;
            case 2:
                return 0x21a ^ 0x218;
            case 3:
                return 683 - 196 ^ 0x1e4;
            case 4:
                return 905 - 901;
            case 5:
                return 0x1ba ^ 0x1bf;
            default:
                return 0x237 ^ 0x237;
        }
    }

    private static String[] strings;

    static {
        Static.regClass(5);
        ActionTask.cinitclone();
    }

    // Unmasks the packed table, then splits it into entries of a length char followed by that many chars.
    private static void decodeStrings(final String s, final int seed, final String[] array2, final int start) {
        final char[] array3 = s.toCharArray();
        for (int j = 0x185 ^ 0x185; j < array3.length; ++j) {
            final char c;
            // 942 - 935 is 7, so the key chars repeat every seven positions; char 9 uses the same
            // key as char 2, and each key is also XORed with seed.
            switch (j % (942 - 935)) {
                case 0:
                    c = (char) (60419 - 964); break;
                case 1:
                    c = (char) (27453 - 497 ^ 0x73); break;
                case 2:
                    c = (char) (0x2fe ^ 0x793c); break;
                case 3: {
                    c = (char) (7516 - 14);
                    break;
                }
                case 4:
                    c = (char) (53969 - 123); break;
                case 5: {
                    c = (char) (32211 - 480 ^ 2);
                    break;
                }
                default:
                    c = (char) (0x121 ^ 0xd638);
            }
            array3[j] ^= seed ^ c;
        }
        int n2 = 0x2e5 ^ 0x2e5;
        int n3 = start;
        while (n2 < array3.length) {
            // Each entry's length comes from a single char, so one entry holds at most 65535
            // chars; entries fill consecutive slots from start.
            final int length = array3[n2++];
            array2[n3] = new String(array3, n2, length).intern();
            n2 += length;
            ++n3;
        }
    }

    public static void cinitclone() {
        // The size expression evaluates to 1 and the start argument below to 0, so the table is
        // the single slot that run reads.
        ActionTask.strings = new String[529 - 15 - (619 - 499 ^ 0x53) ^ (506 - 470 ^ 0x1f2)];
        decodeStrings("", 1359 - 704 ^ 18562 - 573, ActionTask.strings, 1942 - 943 - (1093 - 94));
        ""
                .toCharArray()[195 - 8 ^ 0xb6] ^= 14104 - 406 ^ 0xfd;
        final int trash = (0x3da ^ 0x3646) << 816 - 800 | 0xc5 ^ 0x3078;
    }

    public static void clears() {}
}
