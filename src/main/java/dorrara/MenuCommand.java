/*
 * Action that reacts to the state of context.menu. It may refuse with a message, put the item at
 * selectedIndex of LevelSelectMenu.items into one of the menu's slots, reset shake values, or set
 * LevelSelectMenu.focusedItem. In state 1 without touchEnabled, it instead opens Game.showConfirm
 * with a ConfirmCommand3, which runs the menu's right soft-key listener. Its messages come from a
 * three-entry stringTable that the static initializer fills once through decodeInto.
 */
package dorrara;

import unnamed.Static;

public final class MenuCommand implements Action {

    static {
        Static.regClass(233);
        cinitclone();
    }

    public MenuCommand(MainMenuBuilder parentBuilder) {
        this.context = parentBuilder;
    }

    public final void run5() {
        // State 5 with pendingClose and state 6 with exiting both show stringTable[0] and return
        // before any slot or focus change.
        if (context.menu.state == (522-149 ^ 0x170) && context.menu.pendingClose) {
            Game.showMessage(MenuCommand.stringTable[(0x2ad ^ 0x377) - (0x53 ^ 0x1ef) ^ (0xc3 ^ 0xdd)]);
            return;
        } else if (context.menu.state == (0x4b ^ 0x4d) && context.menu.exiting) {
            Game.showMessage(MenuCommand.stringTable[(0xf1 ^ 0x3e0) - (985 - 138 ^ 0x5e)]);
            return;
        } else if (context.menu.state == (347 - 236 ^ 0x69) && LevelSelectMenu.items.size() > 0) {
            if (context.menu.selectedSlot == (0x3d ^ 0x3c)) {
                context.menu.slotTop = (Item) LevelSelectMenu.items.elementAt(context.menu.selectedIndex);
                if (LevelSelectMenu.canUseItem(context.menu, context.menu.slotTop)) {
                    Game.showMessage(MenuCommand.stringTable[732 - 406 ^ 3 ^ (497 - 466 ^ 0x15b)]);
                    context.menu.slotTop = null;
                }
            }
            // Slot 2 takes no item; it marks slotReady[1] true when LevelSelectMenu.selectedEntry
            // is set.
            if (context.menu.selectedSlot == (0x29e ^ 0x29c) && LevelSelectMenu.selectedEntry != null) {
                context.menu.slotReady[517 - 24 ^ 0x1ec] = ('N' ^ 'O') != 0;
            }
            if (context.menu.selectedSlot == 196 - 193) {
                context.menu.slotBottom = (Item) LevelSelectMenu.items.elementAt(context.menu.selectedIndex);
                if (LevelSelectMenu.canUseItem(context.menu, context.menu.slotBottom)) {
                    Game.showMessage(MenuCommand.stringTable[(283 - 261 ^ 0x1e0) - (293 - 242) ^ (559 - 91 ^ 0x16)]);
                    context.menu.slotBottom = null;
                }
            }
            if (context.menu.selectedSlot == 901 - 897) {
                context.menu.slotLeft = (Item) LevelSelectMenu.items.elementAt(context.menu.selectedIndex);
                if (LevelSelectMenu.canUseItem(context.menu, context.menu.slotLeft)) {
                    Game.showMessage(MenuCommand.stringTable[867 - 258 - (273 - 74 ^ 0x16d) ^ (712 - 437 ^ 0x1a5)]);
                    context.menu.slotLeft = null;
                }
            }
            if (context.menu.selectedSlot == 455 - 450) {
                LevelSelectMenu.focusedItem = (Item) LevelSelectMenu.items.elementAt(context.menu.selectedIndex);
                if (LevelSelectMenu.canUseItem(context.menu, LevelSelectMenu.focusedItem)) {
                    Game.showMessage(MenuCommand.stringTable[(1458 - 472 ^ 0x1b6) - (1351 - 397 ^ 0x1d1)]);
                    LevelSelectMenu.focusedItem = null;
                }
            }
            if (context.menu.selectedSlot == (0x27f ^ 0x279)) {
                context.menu.slotRight = (Item) LevelSelectMenu.items.elementAt(context.menu.selectedIndex);
                if (LevelSelectMenu.canUseItem(context.menu, context.menu.slotRight)) {
                    Game.showMessage(MenuCommand.stringTable[319 - 285 ^ 0x4d ^ (369 - 155 ^ 0xb8)]);
                    context.menu.slotRight = null;
                }
            }
        } else if (context.menu.state == 96 - 91) {
            if (context.menu.dirty) {
                context.menu.dirty = 663 - 663 != 0;
            }
            if (context.menu.shakeX <= 0) {
                context.menu.shakeX = context.menu.cellSize;
            }
            if (context.menu.shakeY > 0) {
                context.menu.shakeY = 336 - 143 ^ 0xc1;
            }
        }
        // Applies after whichever branch ran above, setting inputDelay to 5.
        if (Game.quickMode) {
            context.menu.inputDelay = (byte) (275 - 270);
        }
        // The focus update needs cursorState 1, a state other than 6, a non-empty list,
        // selectedIndex not equal to -1 (0x26d ^ 0xfffffd92) and at most size - 1, and no exit in
        // progress. For example, with 4 items index 3 passes and index 4 does not.
        if (context.menu.cursorState == (0xed ^ 0xec)
                && context.menu.state != (0x36e ^ 0x368) && LevelSelectMenu.items.size() > 0
                && context.menu.selectedIndex != (0x26d ^ 0xfffffd92)
                && context.menu.selectedIndex <= LevelSelectMenu.items.size() - (405 - 220 ^ 0xb8)
                && !context.menu.exiting) {
            // In state 1 without touchEnabled, a confirm prompt with stringTable[2] (743 ^ 741)
            // replaces the focus change.
            if (context.menu.state == 125 - 124 && !LevelSelectMenu.touchEnabled) {
                Game.showConfirm(MenuCommand.stringTable[0x1a9 ^ 0x34e ^ 1322 - 581], new ConfirmCommand3(this));
                return;
            }
            LevelSelectMenu.focusedItem = (Item) LevelSelectMenu.items.elementAt(context.menu.selectedIndex);
        }
    }
    /**
     * Its menu holds all the state run5 reads and writes, and ConfirmCommand3 reaches the same
     * menu through it.
     */
    public final MainMenuBuilder context;

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupLimit(int slotIndex) {
        switch (slotIndex) {
            case 1:
                return 982 - 981;
            case 2:
                return 0x325 ^ 0x327;
            case 3:
                return 950 - 947;
            case 4:
                return 12 - 8;
            case 5:
                return 280 - 185 ^ 0x5a;
            default:
                return 444 - 444;
        }
    }

    // Unmasks the packed string data and splits it into length-prefixed entries.
    private static void decodeInto(String spec, int decodeKey, String[] array, int index) {
        char[] temp = spec.toCharArray();
        // Uses the same seven-key cycle as ActionPanel, with i % 7 (1 ^ 6), but each class has its
        // own position keys.
        for (int i = 38 - 38; i < temp.length; ++i) {
            int dynamicKey;
            switch (i % (385 - 384 ^ 6)) {
                case 0: {
                    dynamicKey = 51068 - 68 ^ 0x62;
                    break;
                }
                case 1: {
                    dynamicKey = 0x2d1 ^ 0xf9c;
                    break;
                }
                case 2: {
                    dynamicKey = 17619 - 875;
                    break;
                }
                case 3: {
                    dynamicKey = 0x15e ^ 0x5441;
                    break;
                }
                case 4: {
                    dynamicKey = 0x2f0 ^ 0xed3b;
                    break;
                }
                case 5: {
                    dynamicKey = 34276 - 100 ^ 0x1db;
                    break;
                }
                default: {
                    dynamicKey = 29656 - 784;
                    break;
                }
            }
            temp[i] ^= decodeKey ^ dynamicKey;
        }
        int pos = 315 - 277 ^ 38;
        while (pos < temp.length) {
            // The length char is read as an unsigned value, and that many following chars become
            // the next interned entry.
            int len = (char) temp[pos++];
            array[index++] = (new String(temp, pos, len)).intern();
            pos += len;
        }

    }

    public static void cinitclone() {
        // 569 ^ 570 gives 3 slots for the messages run5 uses (entries 0, 1 and 2), filled from
        // index 0 (573 ^ 573).
        stringTable = new String[0x137 ^ 0x30e ^ 1516 - 946];
        decodeInto("", 5606 - 952 - (0xc7 ^ 0xf2) ^ (0xfc ^ 0xc6), stringTable, 0x19e ^ 0x3a3 ^ 830 - 257);
        "".toCharArray()[0x49 ^ 0x4c] ^= 11608 - 443 ^ 0x83;
        int shifted = 29367 - 693 << (0x311 ^ 0x301) | 0x9b ^ 0x9e6;
    }

    public static void clears() {
    }

    private static String[] stringTable;
}
