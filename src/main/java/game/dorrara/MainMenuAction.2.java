/*
 * The constructor ignores the menu it receives and perform does nothing, so running this action
 * has no effect. pickValue returns 1 to 5 unchanged and 0 for any other value.
 */
package game.dorrara;

public final class MainMenuAction implements Action
{
    public MainMenuAction(final TabbedMenuScreen menu) {
    }
    
    public final void perform() {
    }
    
    private static int pickValue(final int index) {
        switch (index) {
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
            default: {
                return 0;
            }
        }
    }
}
