/*
 * When run, follows the ServerRequestAction's owner to its parent's screen, activates that screen
 * and closes the overlay. Every link in that chain must be non-null at that moment.
 */
package dorrara;

public final class ResumeGameAction implements Action {

    private ServerRequestAction game;

    public ResumeGameAction(ServerRequestAction game) {
        this.game = game;
    }

    public final void run() {
        game.owner.parent.screen.activate();
        Game.closeOverlay();
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
