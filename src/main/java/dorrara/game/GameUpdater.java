/*
 * Menu action that, on perform, refreshes the list in the menu of the wrapped selection command's
 * owner, then closes the current dialog.
 */
package dorrara.game;

public final class GameUpdater implements MenuAction {
    private SelectionCommand game;

    public GameUpdater(SelectionCommand game) {
        this.game = game;
    }

    @Override
    public final void perform() {
        SelectionCommand game;
        (game = this.game).owner.menu.list.refresh();
        Game3.closeDialog();
    }

    private static int phaseDelta(int index) {
        // Indices 1 to 5 map to themselves; any other, e.g. 7, maps to 0.
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
