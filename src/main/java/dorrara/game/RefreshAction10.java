/*
 * Menu callback that forwards to submitInput on the ListMenu it was built with, so whatever that
 * list does on submit happens when this action runs.
 */
package dorrara.game;

public final class RefreshAction10 implements MenuAction {

    public RefreshAction10(ListMenu list) {
        this.list = list;
    }

    public final void run() {
        this.list.submitInput();
    }
    private ListMenu list;

    /**
     * Returns 1 to 5 as given; any other value, for example 6, returns 0.
     */
    private static int selectCodeG(int code8) {
        switch (code8) {
            case 2:
                return 2;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 3:
                return 3;
            default:
                return 0;
        }
    }
}
