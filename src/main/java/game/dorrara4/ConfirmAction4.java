/*
 * Confirm callback that runs the right soft key's listener on the screen reached through the
 * stored MenuAction's context.target, then closes the menu.
 */
package game.dorrara4;

public final class ConfirmAction4 implements Action
{
    private MenuAction menuAction;
    
    public ConfirmAction4(final MenuAction menuAction) {
        this.menuAction = menuAction;
    }
    
    @Override
    public final void run() {
        final MenuAction menuAction = this.menuAction;
        // context.target, its rightButton and that button's listener must all be non-null; the
        // menu closes only after the listener returns.
        menuAction.context.target.rightButton.listener.run();
        Game.closeMenu();
    }
    
    private static int codeForIndex(final int n) {
        switch (n) {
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
