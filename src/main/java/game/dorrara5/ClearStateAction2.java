/*
 * Action that tears down a text screen: it shows the game's display, clears the shared TextScreen
 * instance by passing null, and drops this screen's line array.
 */
package game.dorrara5;

public final class ClearStateAction2 implements Action
{
    private TextScreen screen;
    
    public ClearStateAction2(final TextScreen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        Game.display.show();
        TextScreen.clearInstance((TextScreen) null);
        // Releases the text held by the screen object this action was built with.
        this.screen.lines = null;
    }
    
    private static int pickKind(final int n) {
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
