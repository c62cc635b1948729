/*
 * Action that leaves the current game view: it clears Game.popup, opens the MenuScreen2 singleton
 * and then calls close8 on the NetworkClient singleton, in that order.
 */
package dorrara;

public final class ExitAction2 implements Action {
    
    public ExitAction2(GameScreen screen) {
    }

    public final void run5() {
        Game.popup = null;
        MenuScreen2.getInstance().open();
        NetworkClient.getInstance().close8();
    }
    
    /**
     * Returns inputs 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapValue(int value) {
        switch(value) {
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
                return 539 ^ 539;
        }
    }
}
