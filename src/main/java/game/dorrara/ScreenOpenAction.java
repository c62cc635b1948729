/*
 * Action that makes its dialog the scene's current one and advances it with the display's player
 * and target.
 */
package game.dorrara;

public final class ScreenOpenAction implements Action {
    private final DialogPlayer target;
    
    public ScreenOpenAction(final DialogPlayer target) {
        this.target = target;
    }
    
    /**
     * GameScene.dialog is assigned before advanceWith runs, so code reached during the advance
     * already sees this dialog as current. The mode comes from the dialog itself.
     */
    public final void perform() {
        (GameScene.dialog = this.target).advanceWith(Game.display.player, Game.display.target, this.target.mode);
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int selectConstant(final int n) {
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
