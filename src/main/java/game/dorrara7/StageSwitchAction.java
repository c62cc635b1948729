/*
 * Applies the slot chosen in an ItemListScreen: run records the selection in ReconnectTask, sets a
 * flag named by string table entry 0, sends the selected item's colorB through ServerSender with 1
 * as the second argument, copies that slot's buffs and active items onto the player and shows the
 * OrbitEffect. It then releases the list before marking ReconnectTask active.
 */
package game.dorrara7;

import h.Static;

public final class StageSwitchAction implements Action {

    private ItemListScreen source;

    public StageSwitchAction(ItemListScreen savedList) {
        this.source = savedList;
    }

    public final void run() {
        // selectedIndex must be a valid index into both items and slots, since each is read at
        // that position below.
        ReconnectTask.attempts = source.selectedIndex;
        GameMain.setFlag(stringTable[0], true);
        ServerSender.getInstance().sendIntByte(source.items[source.selectedIndex].colorB, 1);
        GameMain.display.player.buffs = source.slots[source.selectedIndex].buffs;
        GameMain.display.player.activeItemA = source.slots[source.selectedIndex].activeItemA;
        GameMain.display.player.activeItemB = source.slots[source.selectedIndex].activeItemB;
        OrbitEffect.getInstance().show();
        // The slot reads above must come first; after this line source.slots is null and the
        // screen instance is cleared.
        source.slots = null;
        ItemListScreen.instance = null;
        ReconnectTask.active = true;
    }

    //region [ DECODER ]

    private static int mapIndexValue(int idx) {
        return switch (idx) {
            case 1 -> 1;
            case 2 -> 2;
            case 3 -> 3;
            case 4 -> 4;
            case 5 -> 5;
            default -> 0;
        };
    }

    // each entry is stored as a length char followed by that many chars
    private static void decodeStrings(String data, int mask, String[] out, int offset) {
        final char[] chars = data.toCharArray();

        // Each char is XORed with mask ^ a key chosen by idx % 7, so the pattern repeats every
        // seven chars.
        for (int idx = 0; idx < chars.length; idx++) {
            int key = 0;

            switch (idx % 7) {
                case 0:
                    key = 40463;
                    break;
                case 1:
                    key = 17724;
                    break;
                case 2:
                    key = 21860;
                    break;
                case 3:
                    key = 50337;
                    break;
                case 4:
                    key = 60605;
                    break;
                case 5:
                    key = 53197;
                    break;
                default:
                    key = 34884;
                    break;
            }

            chars[idx] ^= (char) (mask ^ key);
        }

        int pos = 0;
        int idx = offset;

        while (pos < chars.length) {
            // For decoded chars [1,'q'] the loop stores "q" at out[offset] and stops at the end of
            // the array.
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }
    private static String[] stringTable;

    static {
        Static.regClass(301);
        StageSwitchAction.cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 9530, StageSwitchAction.stringTable, 0);
        "".toCharArray()[6] ^= 4480;
        final int marker = 11550 << 16 | 6337;
    }

    public static void clears() {
    }
    //endregion
}
