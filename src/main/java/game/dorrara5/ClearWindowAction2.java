/*
 * Clears the current Game.loaded reference by setting it to null.
 */
package game.dorrara5;

public final class ClearWindowAction2 implements Action {
    public ClearWindowAction2() {
        super();
    }

    public final void execute() {
        Game.loaded = null;
    }
}
