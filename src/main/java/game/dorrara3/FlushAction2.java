/*
 * Wraps one TabbedMenu as an Action, so each execute call asks that menu to refresh its detail
 * view; the menu is fixed when the action is built.
 */
package game.dorrara3;

public final class FlushAction2 implements Action {

    public FlushAction2(TabbedMenu menu) {
        super();
        owner = menu;
    }

    public final void execute() {
        owner.updateDetail();
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 638 - 167 ^ 0x1d6;
            case 2:
                return 614 - 340 ^ 0x110;
            case 3:
                return 0x8c ^ 0x8f;
            case 4:
                return 0x19f ^ 0x19b;
            case 5:
                return 683 - 219 ^ 0x1d5;
            default:
                return 450 - 423 ^ 0x1b;
        }
    }

    private TabbedMenu owner;

}
