/*
 * When a row is selected in the owning MenuScreen2, running this Action fetches that row's
 * ItemInfo2 from the current tab's list. It then opens Game.context as a prompt handled by a
 * NumberEntryAction bound to that entry, and makes the context the loaded view. The prompt's label
 * comes from a one-entry string table decoded when the class is initialised.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class SelectionAction implements Action {

    public final MenuCommandSetup state;
    private static String[] strings;

    static {
        Static.regClass(11);
        cinitclone();
    }

    public SelectionAction(MenuCommandSetup state) {
        this.state = state;
    }

    public final void execute() {

        MenuCommandSetup state = this.state;

        // A negative index means no row is selected, so no prompt opens.
        if (state.owner.selectedIndex < 0) {
            return;
        }

        // itemLists holds one Vector per tab; getTabIndex picks the tab and selectedIndex picks
        // the row in it.
        ItemInfo2 entry = (ItemInfo2) ((Vector) MenuScreen2.itemLists.elementAt(MenuScreen2.getTabIndex(state.owner)))
                .elementAt(state.owner.selectedIndex);

        // NumberEntryAction receives this action and the selected entry; 3, 10 and true go to open
        // unchanged.
        Game.context.open(
                strings[0],
                new NumberEntryAction(this, entry)
                , 3
                , 10
                , true
        );
        // Game.loaded is assigned only after open returns, so the context is already set up when
        // it becomes the loaded view.
        Game.loaded = Game.context;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int validIndex(int i) {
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

    // Unmasks the packed table and splits it into length-prefixed entries
    private static void decodeStrings(String val, int key, String[] dictionary, int offset) {
        char[] buffer = val.toCharArray();
        // Each char is XORed with key ^ mask, with the mask picked by position modulo 7.
        for (int i = 0; i < buffer.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 51960;
                    break;
                case 1:
                    mask = 31680;
                    break;
                case 2:
                    mask = 2693;
                    break;
                case 3:
                    mask = 46811;
                    break;
                case 4:
                    mask = 18669;
                    break;
                case 5:
                    mask = 19438;
                    break;
                default:
                    mask = 2273;
                    break;
            }
            buffer[i] ^= key ^ mask;
        }
        int srcPos = 0;
        int valPos = offset;
        // Reads a length char, copies that many following chars as one interned string, and
        // repeats until the buffer ends.
        while (srcPos < buffer.length) {
            char len = buffer[srcPos];
            srcPos++;
            dictionary[valPos] = new String(buffer, srcPos, len).intern();
            srcPos += len;
            valPos++;
        }
    }

    public static void cinitclone() {
        // Sized for the single entry that decodeStrings writes at offset 0.
        strings = new String[1];
        decodeStrings("", 20188, strings, 0);
        int marker = 3687 << 16 | 31874;
    }

    public static void clears() {
    }
}
