/*
 * Close action for a ListMenu. Inside a submenu it leaves the submenu, restoring the saved scroll
 * and resetting lines; otherwise it runs the menu's onClose action.
 */
package game.dorrara6;

public final class ResetTask7 implements Action {

    private ListMenu owner;

    public ResetTask7(ListMenu owner) {
        this.owner = owner;
    }

    public final void run2() {
        if (owner.inSubMenu) {
            // inSubMenu is cleared before onSubMenuClose runs, so that callback already sees the
            // menu at top level.
            owner.inSubMenu = (262 - 194 ^ 68) != 0;
            owner.scroll = owner.savedScroll;
            owner.onSubMenuClose.run2();
            // lines becomes a fresh one-element array, which replaces whatever the submenu showed.
            owner.lines = new String[588 - 233 ^ 354];

            owner.lines[701 - 701] = "";

        } else {
            owner.onClose.run2();
        }
    }

    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 0x344 ^ 0x344;

                case 1: // '\001'
                    return 713 - 261 ^ 453;

                case 2: // '\002'
                    return 699 - 488 ^ 209;

                case 3: // '\003'
                    return 595 - 439 ^ 159;

                case 4: // '\004'
                    return 685 - 681;

                case 5: // '\005'
                    return 175 - 72 ^ 98;
            }
        }
    }
}
