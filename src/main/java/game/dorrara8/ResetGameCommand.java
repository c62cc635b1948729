/*
 * Action that restores chat input: sets the shared send lock, opens chat, puts the chat box in
 * mode 0, then pops the screen.
 */
package game.dorrara8;

public final class ResetGameCommand implements Action
{
    private GameScreen2 game;
    
    public ResetGameCommand(final GameScreen2 game) {
        this.game = game;
    }
    
    public final void run4() {
        // Copies typeB into the static sendLock, so every GameScreen2 sees the change.
        GameScreen2.sendLock = GameScreen2.typeB;
        GameCanvas.display.chatOpen = true;
        // Mode is set while this screen is still on top; the pop follows.
        this.game.chatBox.setMode(0);
        GameCanvas.popScreen();
    }
    
    /**
     * Returns 1 through 5 as is and 0 otherwise.
     */
    private static int codeFor(final int n) {
        switch (n) {
            default: {
                return 0;
            }
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
    }
}
