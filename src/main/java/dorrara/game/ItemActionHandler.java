/*
 * Handles item selection from a context menu, acting on the menu owner's state and MapScreen's
 * shared item list. It first blocks with an alert when the owner is in mode 5 and dirty, or in
 * mode 6 and closing. In mode 6 it puts the highlighted item into the slot picked by selSlot, and
 * it rejects and clears items that are already equipped. In mode 5 it resets the animation and
 * shake values. In phase 1 it sets the shared selected item, unless mode 1 with sound off first
 * shows an alert that closes the menu.
 */
package dorrara.game;

import i.Static;

public final class ItemActionHandler implements MenuAction {

    public final ContextMenu screen;

    public ItemActionHandler(ContextMenu screen) {
        this.screen = screen;
    }

    public final void perform() {
        // These two blocking cases show the same message, stringTable[0], and leave every other
        // field unchanged.
        if (screen.owner.mode == 5 && screen.owner.dirty) {
            Game.showAlert(stringTable[0]);
        } else if (screen.owner.mode == 6 && screen.owner.closing) {
            Game.showAlert(stringTable[0]);
        } else {
            // Slot assignment only happens when the list is not empty; selectedIndex is not
            // range-checked here before elementAt.
            if (screen.owner.mode == 6 && MapScreen.itemList.size() > 0) {
                // Every slot follows one pattern: store the item, then set the slot back to null
                // if MapScreen reports it as equipped on this owner, so an equipped item never
                // stays in a slot.
                if (screen.owner.selSlot == 1) {
                    screen.owner.slotA = (InventoryItem) MapScreen.itemList.elementAt(screen.owner.selectedIndex);
                    if (MapScreen.isItemEquipped(screen.owner, screen.owner.slotA)) {
                        Game.showAlert(stringTable[1]);
                        screen.owner.slotA = null;
                    }
                }
                // Slot 2 reads no item; it only sets the unlocked[1] flag, and only when MapScreen
                // has a current entry.
                if (screen.owner.selSlot == 2 && MapScreen.currentEntry != null) {
                    screen.owner.unlocked[1] = true;
                }
                if (screen.owner.selSlot == 3) {
                    screen.owner.slotB = (InventoryItem) MapScreen.itemList.elementAt(screen.owner.selectedIndex);
                    if (MapScreen.isItemEquipped(screen.owner, screen.owner.slotB)) {
                        Game.showAlert(stringTable[1]);
                        screen.owner.slotB = null;
                    }
                }
                if (screen.owner.selSlot == 4) {
                    screen.owner.slotC = (InventoryItem) MapScreen.itemList.elementAt(screen.owner.selectedIndex);
                    if (MapScreen.isItemEquipped(screen.owner, screen.owner.slotC)) {
                        Game.showAlert(stringTable[1]);
                        screen.owner.slotC = null;
                    }
                }
                if (screen.owner.selSlot == 5) {
                    MapScreen.selectedItem = (InventoryItem) MapScreen.itemList.elementAt(screen.owner.selectedIndex);
                    if (MapScreen.isItemEquipped(screen.owner, MapScreen.selectedItem)) {
                        Game.showAlert(stringTable[1]);
                        MapScreen.selectedItem = null;
                    }
                }
                if (screen.owner.selSlot == 6) {
                    screen.owner.slotD = (InventoryItem) MapScreen.itemList.elementAt(screen.owner.selectedIndex);
                    if (MapScreen.isItemEquipped(screen.owner, screen.owner.slotD)) {
                        Game.showAlert(stringTable[1]);
                        screen.owner.slotD = null;
                    }
                }
            }
            if (screen.owner.mode == 5) {
                if (screen.owner.animating) {
                    screen.owner.animating = false;
                }
                // A horizontal shake of zero or less is reset to one cellSize, and any positive
                // vertical shake is cleared to 0.
                if (screen.owner.shakeX <= 0) {
                    screen.owner.shakeX = screen.owner.cellSize;
                }
                if (screen.owner.shakeY > 0) {
                    screen.owner.shakeY = 0;
                }
            }
            // While global input is locked, the owner gets a cooldown of 5.
            if (Game.inputLocked) {
                screen.owner.cooldown = 5;
            }
            // Selection needs phase 1, a mode other than 6, an index from 0 to size-1 (for
            // example, size 4 allows indices 0 to 3), and an owner that is not closing.
            if (screen.owner.phase == 1 && screen.owner.mode != 6 && MapScreen.itemList.size() > 0 && screen.owner.selectedIndex != -1 && screen.owner.selectedIndex <= MapScreen.itemList.size() - 1 && !screen.owner.closing) {
                if (screen.owner.mode == 1 && !MapScreen.soundOn) {
                    // Returns before any item is selected; the alert's CloseMenuAction3 runs the
                    // owner's fire action and closes the menu.
                    Game.showAlert(stringTable[2], new CloseMenuAction3(this));
                    return;
                }
                MapScreen.selectedItem = (InventoryItem) MapScreen.itemList.elementAt(screen.owner.selectedIndex);
            }
        }
    }
    private static int indexToStep(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed strings XOR-ed with a rotating key into table, starting at offset.
    private static void decodeStrings(String raw, int mask, String[] table, int offset) {
        // Each char is XORed with the mask and one of seven keys picked by position modulo 7; for
        // example, position 9 uses the key for case 2.
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0: key = 0xc75a; break;
                case 1: key = 0x0d4d; break;
                case 2: key = 0x4168; break;
                case 3: key = 0x551f; break;
                case 4: key = 0xefcb; break;
                case 5: key = 0x845b; break;
                default: key = 0x70c8; break;
            }
            chars[i] ^= (key ^ mask);
        }
        int pos = 0;
        int index = offset;
        // After the XOR, each record is one char holding a length n followed by n chars, and each
        // record fills the next table slot starting at offset.
        while (pos < chars.length) {
            int len = chars[pos++];
            table[index++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Holds three interned messages, filled at class load and indexed 0 to 2 by perform.
     */
    private static String[] stringTable;

    static {
        // Runs when the class loads, so the table is filled before perform can read it.
        Static.regClass(233);
        cinitclone();
    }

    public static void cinitclone() {
        // Allocates exactly three slots, one for each record that decodeStrings stores.
        stringTable = new String[3];
        decodeStrings("", 4547, stringTable, 0);
        "".toCharArray()[5] ^= 11038;
        int seed = 28674 << 16 | 0x97d;
    }

    /**
     * The body is empty, so calling it changes no state.
     */
    public static void clears() {
    }
}
