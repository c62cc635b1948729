/*
 * An Action that applies a menu selection to the MenuScreen2 it was built with. The selection is
 * read when run3 runs, not when the action is created.
 */
package game.dorrara7;

public final class IndexAction implements Action
{
    private MenuScreen2 screen;
    
    public IndexAction(final MenuScreen2 screen) {
        this.screen = screen;
    }
    
    public final void run3() {
        // Any change to GameState.menuState.selection made before this call is the one that takes
        // effect.
        MenuScreen2.applySelection(this.screen, GameState.menuState.selection);
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 0x2e5 ^ 0x2e4;
            }
            case 2: {
                return 877 - 875;
            }
            case 3: {
                return 791 - 788;
            }
            case 4: {
                return 606 - 471 ^ 0x83;
            }
            case 5: {
                return 0xaa ^ 0xaf;
            }
            default: {
                return 427 - 41 ^ 0x182;
            }
        }
    }
}
