package game.dorrara3;

/**
 * Closes the item list screen and clears the game screen instance.
 */
public final class ShutdownAction implements Action {
    public ShutdownAction(GameScreen2 screen) {
    }

    public final void perform() {
        ItemListScreen.getInstance().close();
        GameScreen2.instance = null;
    }
}
