package game.dorrara8;

/**
 * Copies the menu's cursor into the menu screen.
 */
public final class SettingsApplier implements Action {
    /** Parent screen */
    private MenuScreen owner;

    /** Creates a new cursor-set action
     * @param owner the menu screen
     */
    public SettingsApplier(MenuScreen owner) {
        this.owner = owner;
    }

    /** Sets the screen's cursor to the menu's cursor
     */
    public final void run4() {
        MenuScreen.setCursorW(owner, Game3.menu.cursor);
    }

    /**
     * Constant lookup
     **/
    private static int selectConstantK(int O) {
        switch(O) {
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
