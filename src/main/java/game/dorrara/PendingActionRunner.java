/*
 * Action that re-initializes the presenter's menu while MapScreen holds items, first setting the
 * menu's commit key when Game.commitOnSelect is on.
 */
package game.dorrara;

public final class PendingActionRunner implements Action {
    private static int pendingConstant(int index) {
        switch (index) {
            case 2:
                return 2;
            case 3:
                return 3;
            case 1:
                return 1;
            case 5:
                return 5;
            case 4:
                return 4;
            default:
                return 0;
        }
    }
 private ConfirmMenuPresenter game;
    
    public PendingActionRunner(ConfirmMenuPresenter game) {
        this.game = game;
    }
    
    @Override
	public final void perform() {
        if (Game.commitOnSelect) {
            // -33 ^ -38 evaluates to 5, which is stored as the commit key.
            this.game.menu.commitKey = (byte) (-33 ^ -38);
        }
        // With items present, init runs when screenWidth is 6, or when it is not 6 and
        // keyHoldCount is exactly 1; with no items nothing is re-initialized.
        if ((MapScreen.items.size() > 0) && (this.game.menu.keyHoldCount == 1) && (this.game.menu.screenWidth != 6)) {
            this.game.menu.init();
        } else if ((MapScreen.items.size() > 0) && (this.game.menu.screenWidth == 6)) {
            this.game.menu.init();
        }
    }
    
}
