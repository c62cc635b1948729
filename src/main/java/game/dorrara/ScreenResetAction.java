/*
 * Action that switches a MenuScreen3 between two responses: if the screen is focused it clears
 * focus, puts okCommand back as the right command, resets the scroll bar and leaves a single empty
 * line; otherwise it shows the overlay.
 */
package game.dorrara;

public final class ScreenResetAction implements Action {
    
    /**
     * Returns 1 through 5 unchanged and any other index as 0.
     */
    private static int resetConstant(int index) {
        switch (index) {
            case 3:
                return 3;
            case 1:
                return 1;
            case 5:
                return 5;
            case 2:
                return 2;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
 private MenuScreen3 screen;
    
    public ScreenResetAction(MenuScreen3 screen) {
        this.screen = screen;
    }
    
    @Override
	public final void perform() {
        // Only focus is cleared here, so the next perform shows the overlay.
        if (this.screen.focused) {
            this.screen.focused = false;
            this.screen.rightCommand = this.screen.okCommand;
            this.screen.scrollBar.reset();
            this.screen.lines = new String[] { "" };
        } else {
            this.screen.overlay.show();
        }
    }
    
}
