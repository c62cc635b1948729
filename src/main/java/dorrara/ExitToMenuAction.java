/*
 * When run, copies GameScreen.phase into GameScreen.mode2, sets the display's animating flag,
 * steps the owner screen's animator with 0, and then closes the overlay.
 */
package dorrara;

public final class ExitToMenuAction implements Action {

    private GameScreen owner;

    public ExitToMenuAction(GameScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        // The phase is copied first, so mode2 holds the phase as it stood when the action ran.
        GameScreen.mode2 = GameScreen.phase;
        Game.display.animating = true;
        owner.animator.step(0);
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
