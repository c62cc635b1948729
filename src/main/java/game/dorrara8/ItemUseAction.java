/*
 * Checks whether the player can pay for one entry of a Level's cost table, and either shows a
 * message or opens the skill menu. The action keeps the owning MenuBuildTask, the table, an index
 * into its costs and a count. run4 reaches the player's balance through the task's state. The
 * message text comes from stringTable, which the static initializer fills through cinitclone and
 * decodeStrings when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class ItemUseAction implements Action {
    private MenuBuildTask owner;
    private final Level table;
    private final int index;
    private final int count;
    private static String[] stringTable;

    static {
        // stringTable has to exist before run4 reads it, and building it here ensures it does.
        Static.regClass(5);
        cinitclone();
    }

    public ItemUseAction(MenuBuildTask owner, Level table, int index, int count) {
        this.owner = owner;
        this.table = table;
        this.index = index;
        this.count = count;
    }

    @Override
    public final void run4() {
        MenuBuildTask task = this.owner;
        // The comparison is strictly greater, so a cost of 50 against a balance of 50 still opens
        // the menu. index must be a valid position in costs.
        if (this.table.costs[this.index] > task.state.player.balance) {
            Game3.showMessage(stringTable[859 - 173 ^ 0x135 ^ 1232 - 309]);
        } else {
            // Nothing is taken from the balance here; count and index are just passed on to
            // openSkillMenu.
            task.state.openSkillMenu(this.count, this.index);
        }
    }

    private static int pickConstant(int key) {
        switch (key) {
            case 1:
                return 359 - 94 ^ 0x108;
            case 2:
                return 538 ^ 536;
            case 3:
                return 683 - 196 ^ 0x1e4;
            case 4:
                return 905 - 901;
            case 5:
                return 442 ^ 447;
            default:
                return 567 ^ 567;
        }
    }

    /**
     * The first loop unscrambles every character in place with seed ^ key, where the key cycles on
     * pos % 7. The second loop then treats the characters as entries, each a length char followed
     * by that many chars. For example, the decoded chars 2,'a','b',1,'c' put "ab" in dest[index]
     * and "c" in dest[index+1].
     */
    private static void decodeStrings(String str, int seed, String[] dest, int index) {
        char[] chars = str.toCharArray();
        // XOR every char with the seed and a key that repeats every seven positions
        for (int pos = 389 ^ 389; pos < chars.length; pos++) {
            int key;
            switch (pos % (942 - 935)) {
                case 0:
                    key = 60419 - 964;
                    break;
                case 1:
                    key = 27453 - 497 ^ 0x73;
                    break;
                case 2:
                    key = 766 ^ 0x793c;
                    break;
                case 3:
                    key = 7516 - 14;
                    break;
                case 4:
                    key = 53969 - 123;
                    break;
                case 5:
                    key = 32211 - 480 ^ 2;
                    break;
                default:
                    key = 289 ^ 0xd638;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (seed ^ key));
        }
        // the decoded data is a run of length-prefixed strings
        int offset = 741 ^ 741;
        int slot = index;
        while (offset < chars.length) {
            char length = chars[offset];
            offset++;
            // dest must have a slot for every entry. A length that runs past the end of chars
            // makes the String constructor throw.
            dest[slot] = new String(chars, offset, length).intern();
            offset += length;
            slot++;
        }
    }

    /**
     * Creates stringTable first and then decodes into it starting at the given slot, because
     * decodeStrings writes into an array that must already exist.
     */
    public static void cinitclone() {
        stringTable = new String[529 - 15 - (619 - 499 ^ 0x53) ^ (506 - 470 ^ 0x1f2)];
        decodeStrings("", 1359 - 704 ^ 18562 - 573, stringTable, 1942 - 943 - (1093 - 94));
        "".toCharArray()[195 - 8 ^ 0xb6] ^= 14104 - 406 ^ 0xfd;
        int packed = (0x3da ^ 0x3646) << 816 - 800 | 0xc5 ^ 0x3078;
    }

    public static void clears() {
    }
}
