/*
 * Closes the owner's menu panel first and then the open dialog, in that order.
 */
package game.dorrara4;

public final class ResetAction8 implements Action {
    
    private GameState owner;
    
    public ResetAction8(GameState page) {
        this.owner = page;
    }
    
    public final void execute() {
        this.owner.menu.panel.close();
        Game.closeDialog();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
