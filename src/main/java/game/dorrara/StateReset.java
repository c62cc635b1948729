/*
 * An Action that runs the parent screen's onShow and then clears an ItemGridView's items, title
 * and parent screen.
 */
package game.dorrara;

public final class StateReset implements Action {
    private ItemGridView target;
    
    public StateReset(final ItemGridView target) {
        this.target = target;
    }
    
    /**
     * The parent screen must be read and shown first, because the last step passes null for that
     * parent.
     */
    public final void execute() {
        ItemGridView.getParentScreen(this.target).onShow();
        this.target.items.removeAllElements();
        ItemGridView.clearTitle(this.target, (String) null);
        ItemGridView.clearParentScreen(this.target, (GameScreen) null);
    }
    /**
     * Returns 1 through 5 unchanged, otherwise 0.
     */
    private static int switchValue(int value) {
        switch (value) {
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
        return 0;
    }
}
