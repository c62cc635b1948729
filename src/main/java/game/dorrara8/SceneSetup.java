package game.dorrara8;

public final class SceneSetup implements Action {

    private LoginScreen context;

    /**
     * Stores the login screen this action updates.
     */
    public SceneSetup(LoginScreen context) {
        this.context = context;
    }

    /**
     * Hides the label, shows the menu and switches to the menu's phase.
     */
    public final void run4() {
        this.context.posY = 0x52 ^ 0x53;
        this.context.label.visible = (250 - 231 ^ 0x13) != 0;
        this.context.menu.visible = (238 - 187 ^ 0x32) != 0;
        this.context.phase = this.context.menu.engine;
        GameCanvas.onScreenChange();
    }
}
