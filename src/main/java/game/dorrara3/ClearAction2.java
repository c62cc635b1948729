/*
 * Runs as an Action that sends event code 0 to the owning GameScreen's battle listener and then
 * clears the shared Game3.loaded reference.
 */
package game.dorrara3;

public final class ClearAction2 implements Action {

    public ClearAction2(GameScreen g) {
        this.owner = g;
    }

    public final void run() {
        // Runs while Game3.loaded still holds its value, which is cleared only after the listener
        // returns.
        this.owner.battleListener.onEvent((byte) 0);
        Game3.loaded = null;
    }

    private static int codeFor(final int n) {
        switch (n) {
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

    private GameScreen owner;
}
