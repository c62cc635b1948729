/*
 * Handles the confirm press for a menu built by MenuPanelBuilder, acting on its target screen and
 * the shared InventoryScreen state. run() first refuses with messages[0] while a refresh or close
 * is pending. In mode 6 it fills the equipment slot chosen by cursorIndex, and in mode 5 it stops
 * animation and clamps the offsets. For other modes with direction 1, it either focuses the
 * selected item or, in mode 1 outside debug mode, asks for confirmation through ConfirmAction4.
 * The three messages are filled once at class load.
 */
package game.dorrara4;

import e.Static;

public final class MenuAction implements Action
{
    /**
     * The builder whose target screen run() reads and changes; ConfirmAction4 also follows this
     * field to reach that screen's right button.
     */
    public final MenuPanelBuilder context;
    /**
     * Three messages: 0 when the action is refused, 1 when canEquipItem returns true, and 2 for
     * the confirmation prompt.
     */
    private static String[] messages;

    static {
        Static.regClass(233);
        cinitclone();
    }
    
    public MenuAction(final MenuPanelBuilder context) {
        this.context = context;
    }
    
    @Override
    public final void run() {
        MenuPanelBuilder context = this.context;
        // Both early returns skip every later step, including the flashTimer update.
        if (context.target.mode == 5 && this.context.target.refreshPending) {
            Game.showMessage(MenuAction.messages[0]);
            return;
        }
        if (context.target.mode == 6 && context.target.closePending) {
            Game.showMessage(MenuAction.messages[0]);
            return;
        }
        // Cursor positions 1 to 6 each pick one slot; selectedIndex must already lie between 0 and
        // size - 1 for elementAt to succeed.
        if (context.target.mode == 6 && InventoryScreen.items.size() > 0) {
            if (this.context.target.cursorIndex == 1) {
                this.context.target.leftSlot = (InventoryItem) InventoryScreen.items.elementAt(this.context.target.selectedIndex);
                // When canEquipItem returns true, the message is shown and the slot is emptied
                // again, so the slot keeps the item only on a false result.
                if (InventoryScreen.canEquipItem(this.context.target, this.context.target.leftSlot)) {
                    Game.showMessage(MenuAction.messages[1]);
                    this.context.target.leftSlot = null;
                }
            }
            // Cursor 2 takes nothing from the list; it sets slotFlags[1] to true (15 ^ -15 is -2,
            // which is non-zero), and only while InventoryScreen.activeItem exists.
            if (this.context.target.cursorIndex == 2 && InventoryScreen.activeItem != null) {
                this.context.target.slotFlags[1] = (313 - 298 ^ 168 - 183) != 0;
            }
            if (this.context.target.cursorIndex == 3) {
                this.context.target.rightSlot = (InventoryItem) InventoryScreen.items.elementAt(this.context.target.selectedIndex);
                if (InventoryScreen.canEquipItem(this.context.target, this.context.target.rightSlot)) {
                    Game.showMessage(MenuAction.messages[1]);
                    this.context.target.rightSlot = null;
                }
            }
            if (this.context.target.cursorIndex == 4) {
                this.context.target.topSlot = (InventoryItem) InventoryScreen.items.elementAt(this.context.target.selectedIndex);
                if (InventoryScreen.canEquipItem(this.context.target, this.context.target.topSlot)) {
                    Game.showMessage(MenuAction.messages[1]);
                    this.context.target.topSlot = null;
                }
            }
            // Cursor 5 writes the shared InventoryScreen.focusItem rather than a field of the
            // target.
            if (this.context.target.cursorIndex == 5) {
                InventoryScreen.focusItem = (InventoryItem) InventoryScreen.items.elementAt(this.context.target.selectedIndex);
                if (InventoryScreen.canEquipItem(this.context.target, InventoryScreen.focusItem)) {
                    Game.showMessage(MenuAction.messages[1]);
                    InventoryScreen.focusItem = null;
                }
            }
            if (this.context.target.cursorIndex == 6) {
                this.context.target.bottomSlot = (InventoryItem) InventoryScreen.items.elementAt(this.context.target.selectedIndex);
                if (InventoryScreen.canEquipItem(this.context.target, this.context.target.bottomSlot)) {
                    Game.showMessage(MenuAction.messages[1]);
                    this.context.target.bottomSlot = null;
                }
            }
        }
        // Mode 5 turns off animating and clamps the offsets: an offsetX of 0 or below becomes
        // cellSize, and a positive offsetY such as 12 becomes 0.
        if (this.context.target.mode == 5) {
            if (this.context.target.animating) {
                this.context.target.animating = false;
            }
            if (this.context.target.offsetX <= 0) {
                this.context.target.offsetX = this.context.target.cellSize;
            }
            if (this.context.target.offsetY > 0) {
                this.context.target.offsetY = 0;
            }
        }
        // Every run that gets this far sets flashTimer to 5 while Game.inputLocked is set,
        // whatever the mode.
        if (Game.inputLocked) {
            this.context.target.flashTimer = (byte) 5;
        }
        // Mode 6 never reaches the focus step; its slots were handled above.
        if (this.context.target.direction == 1 && this.context.target.mode != 6) {
            // The index passes when it is not -1 and not past the last element, so with three
            // items 0 to 2 pass and 3 fails; a pending close also skips this step.
            if (InventoryScreen.items.size() > 0 && this.context.target.selectedIndex != -1 && this.context.target.selectedIndex <= InventoryScreen.items.size() - 1 && !this.context.target.closePending) {
                // In mode 1 outside debug mode, focusItem is not set here; the confirmation's
                // ConfirmAction4 later runs the target's right button listener instead.
                if (this.context.target.mode == 1 && !InventoryScreen.debugMode) {
                    Game.showConfirm(MenuAction.messages[2], new ConfirmAction4(this));
                    return;
                }
                InventoryScreen.focusItem = (InventoryItem) InventoryScreen.items.elementAt(this.context.target.selectedIndex);
            }
        }
    }
    
    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int codeForIndex(final int n) {
        switch (n) {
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
    
    // Unmasks the packed data; each entry is a length char followed by that many chars.
    private static void decodeStrings(final String s, final int n, final String[] array, final int intern) {
        final char[] charArray = s.toCharArray();
        // Same scheme as in BaseCanvas but with its own seven constants, so output depends on both
        // this table and n.
        for (int i = 0x26 ^ 0x26, length = charArray.length; i < length; ++i) {
            int n2;
            switch (i % 7) {
                case 0: {
                    n2 = 51034;
                    break;
                }
                case 1: {
                    n2 = 3405;
                    break;
                }
                case 2: {
                    n2 = 16744;
                    break;
                }
                case 3: {
                    n2 = 21791;
                    break;
                }
                case 4: {
                    n2 = 61387;
                    break;
                }
                case 5: {
                    n2 = 33883;
                    break;
                }
                default: {
                    n2 = 28872;
                    break;
                }
            }
            charArray[i] ^= n ^ n2;
        }
        int n3 = 0;
        int intern2 = intern;
        // Each pass reads a length char, then copies and interns that many chars into the next
        // array slot, starting at index intern.
        while (n3 < charArray.length) {
            final int n4 = charArray[n3];
            ++n3;
            array[intern2] = new String(charArray, n3, n4).intern();
            n3 += n4;
            ++intern2;
        }
    }
    
    public static void cinitclone() {
        // Sized for the three messages that run() reads.
        messages = new String[3];
        decodeStrings("", 4547, messages, 0);
        "".toCharArray()[5] ^= 11038;
        final int n = 28674 << 16 | 2429;
    }
    
    public static void clears() {
    }
}
