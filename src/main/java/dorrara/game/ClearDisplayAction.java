package dorrara.game;

// ClearDisplayAction — MenuAction that clears Game.currentScreen
public final class ClearDisplayAction implements MenuAction {

    public ClearDisplayAction(GameScreen2 screen) {
    }

    /**
     * Sets the static Game.currentScreen reference to null.
     */
    public final void execute() {
        Game.currentScreen = null;
    }

    // Returns 1 to 5 unchanged and 0 for any other value.
    private static int mapIndex(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
