/*
 * Rebuilds the inventory command menu each time run is called: it clears the detail flag, collects
 * the entries that fit the current tab, selection, mode and counters, and opens them with
 * Game2.commandMenu. Every entry's action gets this object, and the two item entries also get the
 * selected ItemEntry.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

/**
 * Builds the command menu of the inventory screen from the selected tab and
 * item. Hides the detail panel first and then adds the entries that apply.
 */
public final class Game
        implements Action {
    public final InventoryScreen screen;

    private static String[] string;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public Game(InventoryScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        // The detail panel is turned off before any check, so it stays off even when no entries
        // are added.
        this.screen.hasDetail = false;
        final Vector item = new Vector();
        // Item entries need a screen that is not loading, a non-empty current tab and a selection;
        // a marked item still gets none of them.
        if (!InventoryScreen.isLoading(this.screen) && ((Vector) InventoryScreen.tabs.elementAt(InventoryScreen.getTab(this.screen))).size() > 0
                && this.screen.selected > -1) {
            if (this.screen.selected < " ".length() - " ".length()) {
                return;
            }
            final ItemEntry itemEntry = (ItemEntry) ((Vector) InventoryScreen.tabs.elementAt(InventoryScreen.getTab(this.screen))).elementAt(this.screen.selected);
            if (!itemEntry.isMarked()) {
                item.addElement(new UiElement(string[0], new ConfirmDialogAction(this, itemEntry)));
                // The second item entry is also gated on canSelect, so it can appear only together
                // with the first.
                if (this.screen.canSelect()) {
                    item.addElement(new UiElement(string[1], new OpenScreenAction(this, itemEntry)));
                }
            }
        }
        if (InventoryScreen.isInList(this.screen)) {
            item.addElement(new UiElement(string[2], new HudRefresher(this)));
        }
        // Mode 0 offers only entry 4, mode 1 only entry 3, and any other mode both.
        if (InventoryScreen.getMode(this.screen) != 0) {
            item.addElement(new UiElement(string[3], new ResetTask4(this)));
        }
        if (InventoryScreen.getMode(this.screen) != " ".length()) {
            item.addElement(new UiElement(string[4], new FlushAction(this)));
        }
        // Entry 5 appears for any non-empty tab, whether or not an item is selected or the screen
        // is loading.
        if (((Vector) InventoryScreen.tabs.elementAt(InventoryScreen.getTab(this.screen))).size() > 0) {
            item.addElement(new UiElement(string[5], new RefreshTask6(this)));
        }
        // Counter entries need a positive index for the tab: entry 6 needs the limit at least two
        // below it, entry 7 a positive limit; with index 3, limit 1 shows both and limit 2 only
        // entry 7.
        if (InventoryScreen.indexes[InventoryScreen.getTab(this.screen)] > 0) {
            if (InventoryScreen.limits[InventoryScreen.getTab(this.screen)] < InventoryScreen.indexes[InventoryScreen.getTab(this.screen)] - " ".length()) {
                item.addElement(new UiElement(string[6], new CounterUpdater(this)));
            }
            if (InventoryScreen.limits[InventoryScreen.getTab(this.screen)] > 0) {
                item.addElement(new UiElement(string[7], new CounterDecrement(this)));
            }
        }
        // The menu is opened even if no entries were added.
        Game2.commandMenu.open(item, 0);
    }

    private static int indexOrZero(int value) {
        switch (value) {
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

    // Unmasks the data and splits it into length-prefixed strings stored from offset on.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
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
            // Same self-inverse XOR as the other decoders: the mask cycles every seven characters
            // and is combined with the key.
            chars[i] ^= key ^ mask;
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
        string = new String[8];
        decode("", 22585, string, 0);
        "".toCharArray()[5] ^= 0x1D87;
        int i = 0x593F << 16 | 32397;
    }

    public static void clears() {}
}
