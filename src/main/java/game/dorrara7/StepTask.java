/*
 * Checks one entry of a shared index table against the player's bonusTimer and gates a slot action
 * on it. When the entry exceeds the timer, it shows the first string of its table; otherwise it
 * asks the owner's owner to use a slot. The message table is built when the class loads, so it is
 * ready before run3 reads strings[0].
 */
package game.dorrara7;

import h.Static;

// Runs the owner's slot action unless the table entry at this index exceeds the player's value.
public final class StepTask implements Command2 {
    /**
     * Reached through two levels, owner.owner, for both the player and the useSlot call.
     */
    private ItemListTask owner;
    private final IndexBuffers table;
    private final int index;
    private final int value;
    private static String[] strings;

    public StepTask(ItemListTask owner, IndexBuffers table, int index, int value) {
        this.owner = owner;
        this.table = table;
        this.index = index;
        this.value = value;
    }

    public final void run3() {
        // The check is strict: with an entry of 5, a timer of 3 shows the message, while a timer
        // of 5 or more uses the slot.
        if (table.shadeIndices[this.index] > this.owner.owner.player.bonusTimer) {
            GameState.showText(strings[0]);
        } else {
            // Arguments go as value, then index, which is the reverse of the order the constructor
            // takes them.
            this.owner.owner.useSlot(this.value, this.index);
        }
    }

    private static int codeFor(int key) {
        switch (key) {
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

    // Decodes the packed string table into dst starting at base.
    private static void fillStrings(String raw, int key, String[] dst, int base) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 59455;
                    break;
                case 1:
                    mask = 26943;
                    break;
                case 2:
                    mask = 31682;
                    break;
                case 3:
                    mask = 7502;
                    break;
                case 4:
                    mask = 53846;
                    break;
                case 5:
                    mask = 31729;
                    break;
                default:
                    mask = 55065;
                    break;
            }
            // Same position-mod-7 mask scheme as the other string tables, but with this class's
            // own masks and key.
            chars[i] ^= key ^ mask;
        }
        int count = 0;
        for (int i = 0; i < chars.length; count++) {
            int len = chars[i++];
            dst[base + count] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void initStrings() {
        strings = new String[1];
        fillStrings("", 17610, strings, 0);
        "".toCharArray()[13] ^= 13695;
        int code = 0x359C << 16 | 0x30BD;
    }

    public static void clearCache() {
    }

    static {
        // Runs once at class load, so strings is filled before any StepTask can run.
        Static.regClass(5);
        initStrings();
    }
}
