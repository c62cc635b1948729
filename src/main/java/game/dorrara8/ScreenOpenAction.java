package game.dorrara8;

/**
 * Registers the page as the screen callback and opens it for the current
 * player and target in the page's own mode.
 */
public final class ScreenOpenAction implements Action {

    private final MenuPage handler;

    public ScreenOpenAction(MenuPage handler) {
        this.handler = handler;
    }

    public final void run4() {
        GameScreen2.callback = this.handler;
        this.handler.open(GameCanvas.display.player, GameCanvas.display.target,
                this.handler.mode);
    }
}
