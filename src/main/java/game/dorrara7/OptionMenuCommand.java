/*
 * Builds the option list for the tab a MenuScreen2 currently shows and hands it to the shared menu
 * host. Each entry pairs one of eight decoded labels with a task that receives this command,
 * through which the task can reach the menu. Which entries appear depends on the tab lock, the
 * selected item, the menu's mode, whether it can buy or exit, and the tab's cursor values. Labels
 * are decoded once, when the class loads.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class OptionMenuCommand implements Command2
{
    /**
     * Read by run3 and reachable from each task built here, since each task receives this command.
     */
    public final MenuScreen2 menu;
    private static String[] strings;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public OptionMenuCommand(final MenuScreen2 ji) {
        this.menu = ji;
    }

    @Override
    public final void run3() {
        // The constant is false, so the detail view is switched off before the list is built.
        this.menu.showDetail = 457 - 457 != 0;
        final Vector<Element> vector = new Vector<Element>();
        // The right-hand constant is -1, so item entries need an unlocked tab, a non-empty item
        // list for that tab and a selection of 0 or more.
        if (!MenuScreen2.isTabLocked(this.menu) && ((Vector) MenuScreen2.tabItems.elementAt(MenuScreen2.currentTab(this.menu))).size() > 0 && this.menu.selectedIndex > (0x83 ^ 0xffffff7c)) {
            if (this.menu.selectedIndex < 0) {
                return;
            }
            final ItemInfo5 item;
            // Items whose isNamed returns true get no item-specific entries.
            if (!(item = (ItemInfo5) ((Vector) MenuScreen2.tabItems.elementAt(MenuScreen2.currentTab(this.menu))).elementAt(this.menu.selectedIndex)).isNamed()) {
                // The label index evaluates to 0; the entry below uses label 1 and is added only
                // when canBuy is true.
                vector.addElement(new Element(OptionMenuCommand.strings[727 - 624 - (564 - 399 ^ 0x99) ^ (0x354 ^ 0x37f)], new ConfirmDialogTask(this, item)));
                if (this.menu.canBuy()) {
                    vector.addElement(new Element(OptionMenuCommand.strings[(0x321 ^ 0x3b4) - (0x1e6 ^ 0x172)], new OpenDialogCommand(this, item)));
                }
            }
        }
        if (MenuScreen2.canExit(this.menu)) {
            // Label 2, added only when canExit holds.
            vector.addElement(new Element(OptionMenuCommand.strings[0x4c ^ 0x375 ^ (1372 - 471 ^ 0xbe)], new ScreenOpener(this)));
        }
        if (MenuScreen2.getMode(this.menu) != 0) {
            // Label 3, added for any mode other than 0.
            vector.addElement(new Element(OptionMenuCommand.strings[1192 - 191 ^ 0x180 ^ (843 - 269 ^ 0x54)], new ClearTask(this)));
        }
        // Compared with 1, so label 4 is added in every mode except 1: mode 0 gets only label 4,
        // mode 1 only label 3, mode 2 both.
        if (MenuScreen2.getMode(this.menu) != (0x378 ^ 0x379)) {
            vector.addElement(new Element(OptionMenuCommand.strings[(208 - 124 ^ 0x134) - (736 - 538) ^ (577 - 345 ^ 0x76)], new FlushAction(this)));
        }
        if (((Vector) MenuScreen2.tabItems.elementAt(MenuScreen2.currentTab(this.menu))).size() > 0) {
            // Label 5, added whenever the tab has items, whatever the lock or selection.
            vector.addElement(new Element(OptionMenuCommand.strings[(0x2ff ^ 0x3f2) - (0x1a ^ 0x112)], new RefreshTask7(this)));
        }
        // cursorX and cursorY are per-tab arrays indexed by the current tab; nothing more is added
        // when cursorX is 0 or less.
        if (MenuScreen2.cursorX[MenuScreen2.currentTab(this.menu)] > 0) {
            // Label 6 needs cursorY below cursorX - 1 and label 7 needs cursorY above 0: with
            // cursorX 3, cursorY 1 adds both, cursorY 2 adds only label 7.
            if (MenuScreen2.cursorY[MenuScreen2.currentTab(this.menu)] < MenuScreen2.cursorX[MenuScreen2.currentTab(this.menu)] - (0x110 ^ 0x111)) {
                vector.addElement(new Element(OptionMenuCommand.strings[989 - 255 - (542 - 192 ^ 0xae) ^ (0x58 ^ 0xb0)], new CounterTask(this)));
            }
            if (MenuScreen2.cursorY[MenuScreen2.currentTab(this.menu)] > 0) {
                vector.addElement(new Element(OptionMenuCommand.strings[(590 - 391 ^ 0x12a) - (464 - 103 ^ 0x8f)], new CounterDecrementTask(this)));
            }
        }
        // Replaces the host's items with the list in the order appended, passing 0 as the second
        // argument.
        MenuScreen.menuHost.setItems(vector, 689 - 689);
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int switchValue(final int n) {
        switch (n) {
            case 1: {
                return 433 - 432;
            }
            case 2: {
                return 405 - 403;
            }
            case 3: {
                return 0x25d ^ 0x25e;
            }
            case 4: {
                return 881 - 473 ^ 0x19c;
            }
            case 5: {
                return 649 - 644;
            }
            default: {
                return 79 - 79;
            }
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings.
    private static void decodeStrings(final String data, final int key, final String[] out, final int offset) {
        final char[] chars = data.toCharArray();
        // Starts at 0; the mask is picked by position mod 7.
        for (int pos = 376 - 4 ^ 0x174; pos < chars.length; pos++) {
            int mask;
            switch (pos % (983 - 976)) {
                case 0:
                    mask = 17634 - 476 ^ 0x8f;
                    break;
                case 1:
                    mask = 4418 - 188;
                    break;
                case 2:
                    mask = 49438 - 218;
                    break;
                case 3:
                    mask = 28410 - 998;
                    break;
                case 4:
                    mask = 0x226 ^ 0x44c5;
                    break;
                case 5:
                    mask = 0x293 ^ 0x6a1d;
                    break;
                default:
                    mask = 50757 - 10;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 922 - 922;
        int index = offset;
        // Each record is a length character followed by that many characters, stored in the next
        // slot from offset.
        while (pos < chars.length) {
            final char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size evaluates to 8, covering labels 0 to 7 used by run3.
        strings = new String[1420 - 553 - (1015 - 491 ^ 0x157)];
        // The offset evaluates to 0.
        decodeStrings("", (23037 - 356 ^ 0x181) - (739 - 385 ^ 0x1c5) ^ 380 - 308, strings,
                1018 - 965 - (462 - 409));
        "".toCharArray()[900 - 430 ^ 0x1d3] ^= 0x12b ^ 0x1cac;
        int i = (0x18b ^ 0x58b4) << (419 - 211 ^ 0xc0) | 33267 - 870;
    }

    public static void clears() {
    }
}
