/*
 * Removes one item entry. execute sends the item's weight through PacketSender, shows the first
 * table string as a dialog, then deletes the entry at the stored index from the GameState3
 * screen's entries vector. The first constructor argument becomes screen and the second becomes
 * entry. The single dialog string is set up by the static initializer through cinitclone.
 */
package game.dorrara;

import b.Static;

public final class RemoveSlotAction
implements Action {
    private GameState3 screen;
    private final GameItem entry;
    /**
     * Position of the item inside screen.entries. It must still point at that item when execute
     * runs, because removal goes by index only.
     */
    private final int index;
    private static String[] strings;

    static {
        Static.regClass(184);
        cinitclone();
    }

    public RemoveSlotAction(GameState3 entry, GameItem vector, int index) {
        this.screen = entry;
        this.entry = vector;
        this.index = index;
    }

    public final void execute() {
        PacketSender.getInstance().sendByteFinal(this.entry.weight);
        // The flag evaluates to true: 500 >> 3 is 62, shifted left once gives 124, and adding 225
        // gives 349, which is non-zero.
        Game.showDialog(strings[0], (500 >> 3 << 1) + 225L != 0L);
        // Runs after the send and the dialog. Vector.removeElementAt shifts later entries down by
        // one and throws if the index is out of range, for example index 3 on a two-element
        // vector.
        this.screen.entries.removeElementAt(this.index);
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
        switch (i) {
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

    // Unmasks the packed string table; each entry is stored as a length char followed by its chars.
    private static void decodeInto(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 43092;
                    break;
                case 1:
                    mask = 40459;
                    break;
                case 2:
                    mask = 55847;
                    break;
                case 3:
                    mask = 18727;
                    break;
                case 4:
                    mask = 52209;
                    break;
                case 5:
                    mask = 32579;
                    break;
                default:
                    mask = 20667;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        RemoveSlotAction.strings = new String[1];
        // Fills the one-slot table from index 0.
        RemoveSlotAction.decodeInto("", 58629, RemoveSlotAction.strings, 0);
        ""
                .toCharArray()[6] ^= 21152;
        int i = 14787 << 16 | 19052;
    }

    public static void clears() {
    }
}
