package game.dorrara6;

// Returns to the item list screen and drops the current screen instance.
public final class ShutdownTask2 implements Action {
    public ShutdownTask2(GameScreen2 screen) {
    }

    public final void run2() {
        ItemListScreen.getInstance().onEnter();
        GameScreen2.instance = null;
    }
}
