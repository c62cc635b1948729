/*
 * Clears Game.loaded when executed; the constructor argument is ignored.
 */
package game.dorrara5;

public final class ClearStateAction3 implements Action {
    public ClearStateAction3(ConfirmAction2 entry2) {
    }

    public final void execute() {
        Game.loaded = null;
    }
}
