/*
 * Builds a context menu for the owning game menu screen from its current tab and page state, then
 * shows it through Game.menu. Item entries (info, plus activate when the owner allows it) appear
 * only when the tab list is not scrolling, is non-empty, has a selection, and the selected item is
 * not a player unit. Further entries depend on sub-menu state, the active page, list size and the
 * tab's width and height counters. Labels come from the static strings table filled when the class
 * loads.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class ItemMenuAction implements Action {

    /**
     * Screen whose tab lists, selection and page state decide the entries; each entry task
     * receives this action, through which it can reach owner.
     */
    public final GameMenuScreen owner;

    public ItemMenuAction(GameMenuScreen owner) {
        this.owner = owner;
    }

    public final void run5() {
        // The detail view is hidden on every path, before any entry is built.
        owner.showDetail = false;
        Vector entries = new Vector();
        // Item entries need the current tab's list to be non-empty and a selection index of 0 or
        // more.
        if (!GameMenuScreen.isScrolling(owner) && ((Vector) GameMenuScreen.menuLists.elementAt(GameMenuScreen.getTabIndex(owner))).size() > 0 && owner.selectedIndex > -1) {
            if (owner.selectedIndex < 0) {
                return;
            }
            Item selectedItem = (Item) ((Vector) GameMenuScreen.menuLists.elementAt(GameMenuScreen.getTabIndex(owner))).elementAt(owner.selectedIndex);
            // Player units get neither the info entry nor the activate entry.
            if (!selectedItem.isPlayerUnit()) {
                entries.addElement(new Widget(strings[0], new ShowItemInfoTask(this, selectedItem)));
                if (owner.canActivateItem()) {
                    entries.addElement(new Widget(strings[1], new ResourceLoadCommand(this, selectedItem)));
                }
            }
        }
        if (GameMenuScreen.isInSubMenu(owner)) {
            entries.addElement(new Widget(strings[2], new ActionForwarder(this)));
        }
        // On page 0 only the strings[4] entry of these two is added, on page 1 only strings[3],
        // and on any other page both.
        if (GameMenuScreen.getActivePage(owner) != 0) {
            entries.addElement(new Widget(strings[3], new ResetTask8(this)));
        }
        if (GameMenuScreen.getActivePage(owner) != 1) {
            entries.addElement(new Widget(strings[4], new FlushAction(this)));
        }
        if (((Vector) GameMenuScreen.menuLists.elementAt(GameMenuScreen.getTabIndex(owner))).size() > 0) {
            entries.addElement(new Widget(strings[5], new ResetTask7(this)));
        }
        // With tabWidths 5 and tabHeights 0 only the strings[6] entry appears, with tabHeights 4
        // only strings[7], and with tabHeights 2 both; a width of 0 or less adds neither.
        if (GameMenuScreen.tabWidths[GameMenuScreen.getTabIndex(owner)] > 0) {
            if (GameMenuScreen.tabHeights[GameMenuScreen.getTabIndex(owner)] < GameMenuScreen.tabWidths[GameMenuScreen.getTabIndex(owner)] - 1) {
                entries.addElement(new Widget(strings[6], new CounterTask(this)));
            }
            if (GameMenuScreen.tabHeights[GameMenuScreen.getTabIndex(owner)] > 0) {
                entries.addElement(new Widget(strings[7], new CooldownTicker(this)));
            }
        }
        // Shown with second argument 0, while OptionsMenu passes 3 for its own menu.
        Game.menu.show(entries, 0);
    }

    /**
     * Eight labels, indexed in the order the entries above use them.
     */
    static String[] strings;

    static {
        // Registers the class with Static under id 9 before the label table is built.
        Static.regClass(9);
        cinitclone();
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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

    // XOR-decodes length-prefixed strings into output, starting at startIdx
    private static void decodeStrings(String encoded, int seed, String[] output, int startIdx) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask cycles through seven values by position mod 7 and is combined with seed
            // before being XORed into each char.
            switch (i % 7) {
                case 0:
                    mask = 0x4389;
                    break;
                case 1:
                    mask = 4230;
                    break;
                case 2:
                    mask = 49220;
                    break;
                case 3:
                    mask = 27412;
                    break;
                case 4:
                    mask = 0x46E3;
                    break;
                case 5:
                    mask = 0x688E;
                    break;
                default:
                    mask = 50747;
                    break;
            }
            chars[i] ^= seed ^ mask;
        }
        int idx = 0;
        int outIdx = startIdx;
        // The decoded chars are records of one length char followed by that many chars; each
        // record becomes one interned string in the next output slot, so the records must fit in
        // the slots from startIdx on.
        while (idx < chars.length) {
            char len = chars[idx++];
            output[outIdx++] = (new String(chars, idx, len)).intern();
            idx += len;
        }
    }

    /**
     * Allocates the eight-slot label table and fills it by decoding from slot 0; the static
     * initializer runs it.
     */
    public static void cinitclone() {
        strings = new String[8];
        decodeStrings("", 0x5839, strings, 0);
        "".toCharArray()[5] ^= 0x1D87;
        int i = (0x593F << 16) | 32397;
    }

    public static void clears() {
    }
}
