package game.dorrara6;

// Re-enters the host screen and resets the display.
public final class ResetTask5 implements Action {
    private GameState3 owner;

    public ResetTask5(GameState3 owner) {
        this.owner = owner;
    }

    public final void run2() {
        this.owner.host.screen.onEnter();
        Game.resetDisplay();
    }

}
