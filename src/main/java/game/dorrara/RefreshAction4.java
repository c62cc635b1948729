/*
 * Action that forwards execution to update on the session held by the MenuPresenter passed in at
 * construction.
 */
package game.dorrara;

public final class RefreshAction4 implements Action {
    private MenuPresenter task;

    public RefreshAction4(MenuPresenter task) {
        this.task = task;
    }

    @Override
    public final void execute() {
        // The session field is read at call time, so the session the presenter holds at that
        // moment is the one updated.
        task.session.update();
    }

    private static int caseValue(int i) {
        byte value;
        switch(i) {
            case 1:
                value = 632-631;
                break;
            case 2:
                value = 314-312;
                break;
            case 3:
                value = 211-208;
                break;
            case 4:
                value = 4;
                break;
            case 5:
                value = 103-54^0x34;
                break;
            default:
                value = 0;
        }

        return value;
    }
}
