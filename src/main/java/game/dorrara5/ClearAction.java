/*
 * Action that shows Game.display and then empties the list screen it was built with, putting that
 * screen's cursor back at index 0.
 */
package game.dorrara5;

public final class ClearAction implements Action {
    private StringListScreen owner;

    public ClearAction(StringListScreen list) {
        this.owner = list;
    }

    public final void execute() {
        Game.display.show();
        // The cursor is reset together with the emptied items, so it never points past the end of
        // an empty list.
        this.owner.cursorIndex = (byte) 0;
        this.owner.items.removeAllElements();
    }

    // Returns the given index for 1..5, otherwise 0.
    private static int valueFor(int index) {
        switch (index) {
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
