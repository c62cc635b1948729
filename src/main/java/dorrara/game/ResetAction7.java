package dorrara.game;

/** Clears the game's active screen, the scroll menu and the socket client. */
public final class ResetAction7 implements MenuAction {
    public ResetAction7(GameScreen2 task) {
    }

    public final void perform() {
        Game.activeScreen = null;
        ScrollMenu.getInstance().clear();
        SocketClient.getInstance().close7();
    }
}
