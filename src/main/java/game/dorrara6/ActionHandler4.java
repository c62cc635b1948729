/*
 * Holds a MenuOptionsAction and, when run, reacts to the state of its options object together with
 * the static item list kept by GridMenuScreen. In mode 5 with needsRefresh set, or in mode 6 while
 * exiting, it only shows the first table message and stops. Otherwise, in mode 6 the tutorialShown
 * step picks which slot (left, right, top, hovered or bottom) takes the item at selectedIndex, and
 * clears that slot again with a message if the item is already equipped. It then adjusts offsets
 * in mode 5, sets a cooldown while a pause is requested, and either prompts through a
 * ConfirmAction4 or sets the hovered item.
 */
package game.dorrara6;

import g.Static;

public final class ActionHandler4 implements Action {
    public final MenuOptionsAction state;

    static {
        // Registers the class and fills stringTable before any run2 call reads it.
        Static.regClass(233);
        cinitclone();
    }

    public ActionHandler4(MenuOptionsAction da) {
        state = da;
    }

    public final void run2() {
        if ((state.options.mode == 5) && (state.options.needsRefresh)) {
            Game.showMessage(stringTable[0]);
            return;
        }
        if ((state.options.mode == 6) && (state.options.exiting)) {
            Game.showMessage(stringTable[0]);
            return;
        }
        // At most one of the steps below matches in a call, since tutorialShown is compared with
        // distinct values 1 to 6; step 2 takes no item and only marks slotFilled[1] when
        // GridMenuScreen has a pending entry.
        if ((state.options.mode == 6) && (GridMenuScreen.items.size() > 0)) {
            if (state.options.tutorialShown == 1) {
                state.options.leftItem = (Item)GridMenuScreen.items.elementAt(state.options.selectedIndex);
                if (GridMenuScreen.isItemEquipped(state.options, state.options.leftItem)) {
                    Game.showMessage(stringTable[1]);
                    state.options.leftItem = null;
                }
            }
            if (state.options.tutorialShown == 2) {
                if (GridMenuScreen.pendingEntry != null) {
                    state.options.slotFilled[1] = true;
                }
            }
            if (state.options.tutorialShown == 3) {
                state.options.rightItem = (Item)GridMenuScreen.items.elementAt(state.options.selectedIndex);
                if (GridMenuScreen.isItemEquipped(state.options, state.options.rightItem)) {
                    Game.showMessage(stringTable[1]);
                    state.options.rightItem = null;
                }
            }
            if (state.options.tutorialShown == 4) {
                state.options.topItem = (Item)GridMenuScreen.items.elementAt(state.options.selectedIndex);
                if (GridMenuScreen.isItemEquipped(state.options, state.options.topItem)) {
                    Game.showMessage(stringTable[1]);
                    state.options.topItem = null;
                }
            }
            if (state.options.tutorialShown == 5) {
                GridMenuScreen.hoveredItem = (Item)GridMenuScreen.items.elementAt(state.options.selectedIndex);
                if (GridMenuScreen.isItemEquipped(state.options, GridMenuScreen.hoveredItem)) {
                    Game.showMessage(stringTable[1]);
                    GridMenuScreen.hoveredItem = null;
                }
            }
            if (state.options.tutorialShown == 6) {
                state.options.bottomItem = (Item)GridMenuScreen.items.elementAt(state.options.selectedIndex);
                if (GridMenuScreen.isItemEquipped(state.options, state.options.bottomItem)) {
                    Game.showMessage(stringTable[1]);
                    state.options.bottomItem = null;
                }
            }
        }
        if (state.options.mode == 5) {
            if (state.options.animating) {
                state.options.animating = false;
            }
            // Keeps offsetX positive and offsetY not above zero: an offsetX of 0 or -3 becomes
            // cellSize, and an offsetY of 4 becomes 0.
            if (state.options.offsetX <= 0) {
                state.options.offsetX = state.options.cellSize;
            }
            if (state.options.offsetY > 0) {
                state.options.offsetY = 0;
            }
        }
        if (Game.pauseRequested) {
            // The cooldown is set back to 5 on every call made while the pause flag stays set.
            state.options.cooldown = 5;
        }
        // The index must lie within the list: with 4 items, index 3 passes and index 4 or -1
        // fails, so elementAt below stays in range.
        if ((state.options.cursorState == 1) && (state.options.mode != 6) && (GridMenuScreen.items.size() > 0) && (state.options.selectedIndex != -1) && (state.options.selectedIndex <= GridMenuScreen.items.size() - 1) && (!state.options.exiting)) {
            if ((state.options.mode == 1) && (!GridMenuScreen.tutorialShown)) {
                // In mode 1, before GridMenuScreen's tutorial flag is set, the hovered item is not
                // set here; the message carries a ConfirmAction4 that runs the confirm button
                // later.
                Game.showMessage(stringTable[2], new ConfirmAction4(this));
                return;
            }
            GridMenuScreen.hoveredItem = (Item)GridMenuScreen.items.elementAt(state.options.selectedIndex);
        }
    }

    public static void clears() {}

    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int unitFor(int p0) {
        switch (p0) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    // Unpacks length-prefixed strings that are XOR-encoded with a rotating key.
    private static void decodeStrings(String s, int xor, String[] d, int base) {
        char[] ca = s.toCharArray();
        for (int i = 0; i < ca.length; i++) {
            // The key for each char is chosen by its position mod 7, then mixed with the per-call
            // xor value.
            char k; switch (i % 7) {
                case 0: k=51034;  break; case 1: k=3405;  break; case 2: k=16744;  break;
                case 3: k=21791;  break; case 4: k=61387;  break; case 5: k=33883;  break;
                default: k=28872;
            }
            ca[i] ^= k ^ xor;
        }
        // Each entry is a length char followed by that many chars; for example chars 2, 'a', 'b'
        // yield one entry "ab", and base moves to the next slot per entry.
        for (int i = 0; i < ca.length; base++) {
            int l = ca[i++]; d[base] = new String(ca, i, l).intern(); i += l;
        }
    }

    /**
     * Decoded messages read by run2 at indices 0, 1 and 2.
     */
    private static String[] stringTable;
    public static void cinitclone() {
        // Three slots, matching the highest index 2 used in run2.
        stringTable = new String[3];
        decodeStrings("", 4547, stringTable, 0);
        "".toCharArray()[5] ^= 11038;
        int quot = 28674 << 16 | 2429;
    }
}
