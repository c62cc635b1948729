/*
 * Clears the game-wide popup by setting Game.popup to null when performed, which dismisses
 * whatever popup that field currently references.
 */
package game.dorrara4;

public final class ClearTargetAction implements Action {
    public final void perform() {
        Game.popup = null;
    }

    private static int lookupScale(int level) {
        switch (level) {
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
