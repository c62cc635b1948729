package game.dorrara8;

public final class ItemActionRunner implements Action {

    /**
     * Asks the current game state to use a given {@link GameItem}.
     */
    
    private final GameItem item;

    public ItemActionRunner(GameState3 p, GameItem b) { r = p; item = b; }

    public final void run4() { r.useItem(item); }
    private GameState3 r;
    private static int lookupValue(int id) {
        switch (id) { case 1: return 1; case 2: return 2; case 4: return 4; case 5: return 5; case 3: return 3; default: return 0; }
    }
}
