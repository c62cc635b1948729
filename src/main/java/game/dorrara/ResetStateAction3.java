/*
 * Puts the session back into a base state: it sets the battle view mode, resets the screen, and
 * then empties the owner's SelectMenu by clearing its flags, restoring its default commands,
 * zeroing its cursor and scroll offsets, and blanking its lines, items and options.
 */
package game.dorrara;

public final class ResetStateAction3 implements Action {

    private MenuOpener owner;
    public ResetStateAction3(MenuOpener menuOpener) {
        this.owner = menuOpener;
    }

    @Override
    public final void perform() {
        // Passes mode 2 and the value 100, both cast to byte.
        Game.session.battleView.setMode((byte)2, (byte)100);
        Game.resetScreen();
        // The selection goes back to index 0, and the expanded, editing and active flags are all
        // turned off.
        SelectMenu.setSelectedIndex(this.owner.menu, 0);
        SelectMenu.setExpanded(this.owner.menu, false);
        SelectMenu.setEditing(this.owner.menu, false);
        SelectMenu.setActive(this.owner.menu, false);
        // The current left and center commands are restored from the menu's stored leftCommand and
        // centerCommand.
        this.owner.menu.currentLeftCommand = this.owner.menu.leftCommand;
        this.owner.menu.currentCenterCommand = this.owner.menu.centerCommand;
        this.owner.menu.cursor = 0;
        this.owner.menu.scrollX = 0;
        this.owner.menu.scrollY = 0;
        // A null lines array is skipped, and existing entries become empty strings rather than
        // null.
        if (this.owner.menu.lines != null) {
            for (int i = 0; i < this.owner.menu.lines.length; i = (byte)(i + 1)) {
                this.owner.menu.lines[i] = "";
            }
        }
        // Items are removed whether or not lines or options exist.
        this.owner.menu.items.removeAllElements();
        // Options follow the same rule as lines: a null array is skipped, and entries are blanked
        // to empty strings.
        if (this.owner.menu.options != null) {
            for (int i = 0; i < this.owner.menu.options.length; i = (byte)(i + 1)) {
                this.owner.menu.options[i] = "";
            }
        }
    }

    private static int pickConstant(int shift) {
        switch (shift) {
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
        }
        return 0;
    }
}
