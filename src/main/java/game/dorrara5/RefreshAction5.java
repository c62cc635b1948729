package game.dorrara5;

public final class RefreshAction5 implements Command2 {

    private ListMenu window;

    public RefreshAction5(ListMenu window) {
        super();
        this.window = window;
    }

    public final void execute() {
        this.window.playCursorSound();
    }
}
