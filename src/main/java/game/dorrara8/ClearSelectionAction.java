package game.dorrara8;

public final class ClearSelectionAction implements Action {

    /**
     * Sets one attribute value on the active connection and clears the popup.
     */
    
    private final int index;

    public ClearSelectionAction(GameScreen2 s, int v) { this.game = s; index = v; }

    public final void run4() {
        game.connection.setAttribute(index, 1);
        GameCanvas.popup = null;
    }
    private GameScreen2 game;
    private static int lookupValue(int id) {
        switch (id) { case 2: return 2; case 4: return 4; case 5: return 5; case 1: return 1; case 3: return 3; default: return 0; }
    }
}
