/*
 * Action holding a screen and an index; when run it fetches the text GameAssets.randomText gives
 * for that index and refreshes the screen's target list with it, passing 500.
 */
package game.dorrara8;

public final class ShowPanelAction implements Action {

    /**
     * Refreshes the target list with the text chosen by {@code index}.
     */
    
    private final int index;

    public ShowPanelAction(GameScreen2 s, int v) { this.game = s; index = v; }

    public final void run4() {
        String line = GameAssets.randomText(index);
        GameScreen2.refreshList(game.target, line, 500);
    }
    private GameScreen2 game;
    private static int lookupValue(int id) {
        switch (id) { case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; case 1: return 1; default: return 0; }
    }
}
