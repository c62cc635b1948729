/*
 * An Action that, when run, passes Game.hud.value to MenuScreen3.setSubIndex2 for the MenuScreen3
 * it was built with.
 */
package game.dorrara6;

public final class StateTask implements Action {
    private MenuScreen3 owner;

    public StateTask(MenuScreen3 sc) {
        owner = sc;
    }

    public final void run2() {
        // The hud value is read when run2 is called, not when the task is created.
        MenuScreen3.setSubIndex2(owner, Game.hud.value);
    }

    private static int mapValue(int i) {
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
                return 833 - 833;
        }
    }
}
