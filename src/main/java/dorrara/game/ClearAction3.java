/*
 * Menu action that closes the open menu through Game.display, then empties the owning
 * ItemCursorScreen's entry list and puts its cursor back at 0.
 */
package dorrara.game;

public final class ClearAction3 implements MenuAction {
    private ItemCursorScreen owner;

    public ClearAction3(ItemCursorScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        Game.display.closeMenu();
        // The cursor is reset along with the entry list, so it does not keep pointing at an entry
        // that no longer exists.
        owner.cursor = 0;
        owner.entries.removeAllElements();
    }

    private static int indexFor(int value) {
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
}
