/*
 * Builds a context menu for a Menu3 owner when run, choosing entries from the owner's lock state,
 * selection and category and from Menu3's static per-tab tables, then handing the list to
 * Game3.menu. Each entry pairs a label from the decoded string table with an action that refers
 * back to this instance. The static block fills that table before any run2 reads it.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class ActionTarget implements Action {

    public final Menu3 owner;
    private static String[] strings;

    static {
        Static.regClass(9);
        initStrings();
    }

    public ActionTarget(final Menu3 owner) {
        this.owner = owner;
    }

    public final void run2() {
        // The popup is hidden before the new list is built, so it is closed even when no entries
        // end up being added.
        this.owner.popupVisible = false;
        final Vector<MenuItem> menuItems = new Vector<MenuItem>();
        // Item-specific entries need an unlocked owner, a non-empty current tab and a selection of
        // 0 or more; the selection then indexes that tab's Vector.
        if (!Menu3.isLocked(this.owner) && ((Vector) Menu3.tabs.elementAt(Menu3.getTab(this.owner))).size() > 0
                && this.owner.selected > -1) {
            if (this.owner.selected < 0) {
                return;
            }
            final Item4 elementAt = (Item4) ((Vector) Menu3.tabs.elementAt(Menu3.getTab(this.owner))).elementAt(this.owner.selected);
            // Named items get no item entries; unnamed ones get the first entry, plus the open
            // entry when canOpenItem allows it.
            if (!elementAt.isNamed()) {
                menuItems.addElement(new MenuItem(strings[0], new CursorHolder(this, elementAt)));
                if (this.owner.canOpenItem()) {
                    menuItems.addElement(new MenuItem(strings[1], new OpenDialogAction(this, elementAt)));
                }
            }
        }
        if (Menu3.isInDetail(this.owner)) {
            menuItems.addElement(new MenuItem(strings[2], new EngineRefreshTask(this)));
        }
        // Category 0 gets only the ClearAction entry, category 1 only the ResetTask6 entry, and
        // any other category gets both.
        if (Menu3.getCategory(this.owner) != 0) {
            menuItems.addElement(new MenuItem(strings[3], new ResetTask6(this)));
        }
        if (Menu3.getCategory(this.owner) != 1) {
            menuItems.addElement(new MenuItem(strings[4], new ClearAction(this)));
        }
        if (((Vector) Menu3.tabs.elementAt(Menu3.getTab(this.owner))).size() > 0) {
            menuItems.addElement(new MenuItem(strings[5], new ReloadAction4(this)));
        }
        // Counter entries keep the tab's height between 0 and width minus 1: with width 3, height
        // 0 offers only increment, 1 offers both, and 2 offers only decrement.
        if (Menu3.tabWidths[Menu3.getTab(this.owner)] > 0) {
            if (Menu3.tabHeights[Menu3.getTab(this.owner)] < Menu3.tabWidths[Menu3.getTab(this.owner)] - 1) {
                menuItems.addElement(new MenuItem(strings[6], new CounterIncrementAction(this)));
            }
            if (Menu3.tabHeights[Menu3.getTab(this.owner)] > 0) {
                menuItems.addElement(new MenuItem(strings[7], new CounterDecrement(this)));
            }
        }
        Game3.menu.setItems(menuItems, 0);
    }

    /**
     * Returns x for 1 to 5 and 0 for any other value, so 7 and -1 both give 0.
     */
    private static int lookup(final int x) {
        switch (x) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings(String encoded, int key1, String[] strings, int index) {
        final char[] data = encoded.toCharArray();
        // Each char is XORed with one of seven constants, chosen by its position modulo 7,
        // combined with the caller's key; position 8 uses the same constant as position 1.
        for (int i = 0; i < data.length; ++i) {
            int key2;
            switch (i % 7) {
                case 0: {
                    key2 = 0x4389;
                    break;
                }
                case 1: {
                    key2 = 0x1086;
                    break;
                }
                case 2: {
                    key2 = 0xC044;
                    break;
                }
                case 3: {
                    key2 = 0x6B14;
                    break;
                }
                case 4: {
                    key2 = 0x46E3;
                    break;
                }
                case 5: {
                    key2 = 0x688E;
                    break;
                }
                default: {
                    key2 = 0xC63B;
                    break;
                }
            }
            data[i] ^= (char)(key2 ^ key1);
        }
        int start = 0;
        int index2 = index;
        while (start < data.length) {
            final int length = data[start++];
            strings[index2] = new String(data, start, length).intern();
            start += length;
            ++index2;
        }
    }

    public static void initStrings() {
        strings = new String[8];
        decodeStrings("", 0x5839, strings, 0);
        final char[] array = "".toCharArray();
        array[5] ^= (char)0x1D87;
        int unused = 0x593F << 16 | 0x7E8D;
    }

    public static void clears() {
    }
}
