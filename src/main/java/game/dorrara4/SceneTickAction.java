/*
 * Bound at construction to one ListMenu2; performing it calls that menu's fireLeft, so the call
 * can be passed anywhere an Action is accepted.
 */
package game.dorrara4;

public final class SceneTickAction implements Action {
    private ListMenu2 menu;

    public SceneTickAction(ListMenu2 listMenu2) {
        this.menu = listMenu2;
    }

    public final void perform() {
        this.menu.fireLeft();
    }

    private static int lookupScale(int level) {
        switch (level) {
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
