package game.dorrara7;

// Simple message callback that clears the overlay and shows the main game screen.
public final class ResetAction6 implements Action {
    private GameContext owner;

    public ResetAction6(GameContext owner) {
        this.owner = owner;
    }

    public final void run3() {
        owner.host.overlay.clear();
        GameState.showMainScreen();
    }

    private static int selectValue(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
