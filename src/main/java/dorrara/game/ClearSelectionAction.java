/*
 * Menu action that sets Game.loaded to null; its constructor ignores the screen argument.
 */
package dorrara.game;

public final class ClearSelectionAction implements MenuAction {
    public ClearSelectionAction(ScrollTextScreen screen) {
    }

    public final void perform() {
        Game.loaded = null;
    }
}
