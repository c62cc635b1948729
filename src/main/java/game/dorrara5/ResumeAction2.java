/*
 * Action that reopens the list menu. execute shows the single ListMenuScreen instance. The
 * constructor receives a ShowMenuCommand2 but does not store it.
 */
package game.dorrara5;

public final class ResumeAction2 implements Action {
    public ResumeAction2(ShowMenuCommand2 command) {
    }

    public final void execute() {
        ListMenuScreen.getInstance().show();
    }

    /**
     * Returns the index itself for 1 through 5 and 0 for any other value.
     */
    private static int flagForIndex(int index) {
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
