/*
 * Command bound to one MenuScreen2 that, when run, passes GameState.hud.mode to the static
 * MenuScreen2.setMode together with that menu.
 */
package game.dorrara7;

public final class ModeSwitchTask implements Command2 {
    private MenuScreen2 owner;

    public ModeSwitchTask(MenuScreen2 mi) {
        owner = mi;
    }

    /** Pull hud.mode and feed it back into MenuScreen2.setMode on the
     *  owning menu. */
    public final void run3() {
        MenuScreen2.setMode(owner, GameState.hud.mode);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapCode(int i) {
        switch (i) {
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
