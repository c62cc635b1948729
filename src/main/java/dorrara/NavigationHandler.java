/*
 * Updates ItemMenuScreen's shared selection state from the options menu's list box (menu.lb) when
 * run. With focus area 1, it picks the item under the cursor as focusedItem. With focus area 0, it
 * sorts the slot entry at selectedIndex into equippedLeft, equippedMiddle or equippedRight,
 * depending on the action code and the entry's type. While ItemMenuScreen.ready is false, some
 * actions show a notice instead, which carries a follow-up command. Any other focus area changes
 * nothing.
 */
package dorrara;

import unnamed.Static;

public final class NavigationHandler implements Action {
    public final OptionsMenu menu;
    private static String[] strings;

    public NavigationHandler(final OptionsMenu menu) {
        this.menu = menu;
    }

    public final void run5() {
        // In debug mode the list box's dirty field is set to 5 on every run, before any selection
        // logic.
        if (Game.debugMode) {
            menu.lb.dirty = (byte) 5;
        }
        if (menu.lb.focusArea == 1) {
            // The cursor must index into items: -1 means no selection, and with 4 items any value
            // above 3 returns without change.
            if (menu.lb.cursor == -1 || menu.lb.cursor > ItemMenuScreen.items.size() - 1) {
                return;
            }
            // Only action code 1 waits for ready here; other codes set focusedItem straight away.
            if (menu.lb.actionCode == 1 && !ItemMenuScreen.ready) {
                Game.showNotice(strings[0], new RefreshMenuTask(this));
                return;
            }
            ItemMenuScreen.focusedItem = (Item) ItemMenuScreen.items.elementAt(menu.lb.cursor);
            return;
        } else {
            // An empty slotEntries list skips all selection, so elementAt is only reached when at
            // least one entry exists.
            if (menu.lb.focusArea == 0 && ItemMenuScreen.slotEntries.size() > 0) {
                // Codes 0, 2 and 3 always fill the left slot, without looking at the entry's type.
                if (menu.lb.actionCode == 0 || menu.lb.actionCode == 2 || menu.lb.actionCode == 3) {
                    ItemMenuScreen.equippedLeft = (SlotData) ItemMenuScreen.slotEntries.elementAt(menu.lb.selectedIndex);
                    return;
                }
                if (menu.lb.actionCode == 4) {
                    final SlotData slotData = (SlotData) ItemMenuScreen.slotEntries.elementAt(menu.lb.selectedIndex);
                    // For code 4 the slot's slotA id is looked up, and the entry's posY decides
                    // the slot. The weapon test runs first, so an entry passing both tests goes
                    // left. One passing neither leaves every slot unchanged.
                    final CharacterStats entry = GameResources.findEntryById(slotData.slotA);
                    if (ItemMenuScreen.isWeaponType(entry.posY)) {
                        ItemMenuScreen.equippedLeft = slotData;
                        return;
                    }
                    if (ItemMenuScreen.isArmorType(entry.posY)) {
                        ItemMenuScreen.equippedMiddle = slotData;
                        return;
                    }
                } else {
                    // Every code other than 0, 2, 3 and 4, including 1, lands here. When not
                    // ready, it shows the same strings[0] notice as the item branch, but with
                    // ReturnToMenuCommand.
                    if (!ItemMenuScreen.ready) {
                        Game.showNotice(strings[0], new ReturnToMenuCommand(this));
                        return;
                    }
                    final SlotData slotData2 = (SlotData) ItemMenuScreen.slotEntries.elementAt(menu.lb.selectedIndex);
                    // The key tests run in order: nav to right, action to middle, touch to left.
                    // The first match wins, and an id matching none changes nothing.
                    if (ItemMenuScreen.isNavKey(slotData2.slotA)) {
                        ItemMenuScreen.equippedRight = slotData2;
                        return;
                    }
                    if (ItemMenuScreen.isActionKey(slotData2.slotA)) {
                        ItemMenuScreen.equippedMiddle = slotData2;
                        return;
                    }
                    if (ItemMenuScreen.isTouchKey(slotData2.slotA)) {
                        ItemMenuScreen.equippedLeft = slotData2;
                    }
                }
            }
            return;
        }
    }

    private static int indexOrZero(int i) {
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

    // XOR-decodes a packed table into out, starting at offset; each entry is prefixed by its length
    private static void decode(String s, int key, String[] out, int offset) {
        char[] cs = s.toCharArray();
        for (int pos = 0; pos < cs.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 24168;
                    break;
                case 1:
                    mask = 40169;
                    break;
                case 2:
                    mask = 21433;
                    break;
                case 3:
                    mask = 39363;
                    break;
                case 4:
                    mask = 63968;
                    break;
                case 5:
                    mask = 23827;
                    break;
                default:
                    mask = 10970;
                    break;
            }
            cs[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot, strings[0], used for both not-ready notices.
        strings = new String[1];
        decode("", 26309, strings, 0);
        "".toCharArray()[3] ^= 31340;
        int i = 6598 << 16 | 5036;
    }

    public static void clears() {}

    static {
        Static.regClass(174);
        cinitclone();
    }
}
