/*
 * Action that, when run, enters the shared scroll menu scene; the constructor argument is ignored
 * and no state is kept.
 */
package game.dorrara8;

public final class OpenScreenAction implements Action {

    /**
     * Opens the scrollable menu panel screen.
     */
    
    public OpenScreenAction(OpenMenuAction3 a) {}

    public final void run4() {
        ScrollMenuScene.getInstance().onEnter();
    }
    private static int lookupValue(int id) {
        switch (id) { case 4: return 4; case 1: return 1; case 5: return 5; case 3: return 3; case 2: return 2; default: return 0; }
    }
}
