/*
 * Command that sets the owning world's renderer to state 0 and clears GameState.loaded.
 * indexOrZero maps 1 to 5 onto themselves and any other value to 0.
 */
package game.dorrara7;

public final class ResetHandler implements Command2 {
    private GameWorld owner;

    public ResetHandler(GameWorld owner) {
        this.owner = owner;
    }

    public final void run3() {
        this.owner.renderer.setState((byte) 0);
        GameState.loaded = null;
    }

    private static int indexOrZero(int value) {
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
