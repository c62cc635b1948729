package game.dorrara6;

public final class ClearSelectionAction2 implements Action {

    public ClearSelectionAction2() {
    }

    public final void run2() {
        Game.activePopup = null;
    }
}
