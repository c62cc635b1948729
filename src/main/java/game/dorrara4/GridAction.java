/*
 * Asks the shared display's map renderer to render, with the arguments 0 and byte 1, each time it
 * is performed. It keeps no state of its own, so every run makes the same call.
 */
package game.dorrara4;

public final class GridAction implements Action {
    public GridAction(GameState gameState) {
    }

    public final void perform() {
        Game.display.mapRenderer.render(0, (byte) 1);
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
