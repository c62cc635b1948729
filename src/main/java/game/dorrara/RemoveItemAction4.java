/*
 * Calls removeItem on the owning scene's battle view with the stored mode and -1, then closes the
 * current menu.
 */
package game.dorrara;

public final class RemoveItemAction4 implements Action {

    private GameScene owner;
    private final int mode;

    public RemoveItemAction4(GameScene owner, int type) {
        this.owner = owner;
        mode = type;
    }

    public final void perform() {
        // The second argument, -122 - 5 ^ 126, is -127 ^ 126, which is -1.
        owner.battleView.removeItem(mode, -122 - 5 ^ 126);
        GameMain.currentMenu = null;
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; e.g. 673 - 360 ^ 312 is 313 ^ 312, which is 1.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 673 - 360 ^ 312;
            case 2:
                return 2;
            case 3:
                return 637 - 272 ^ 366;
            case 4:
                return 333 - 159 ^ 170;
            case 5:
                return 5;
            default:
                return 300 - 300 + 0;
        }
    }
}
