/*
 * Either collapses an expanded screen or shows the screen's child. When the screen is expanded and
 * the game is not paused, it clears the expanded flag, restores the option and help buttons as
 * center and right items, and resets the scroller; otherwise it calls child.show().
 */
package game.dorrara5;

public final class PendingSwitchAction
implements Action {
    
    public PendingSwitchAction(final Screen screen) {
        this.screen = screen;
    }
    
    public final void execute() {
        // A paused game falls through to child.show() even if the screen is expanded.
        if (Screen.isExpanded(this.screen) && !Game.paused) {
            Screen.setExpanded(this.screen, false);
            this.screen.centerItem = this.screen.optionButton;
            this.screen.rightItem = this.screen.helpButton;
            this.screen.scroller.reset();
            return;
        }
        this.screen.child.show();
    }
    
    private static int indexFor(final int i) {
        switch (i) {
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
    
    private Screen screen;
}
