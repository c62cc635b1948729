/*
 * Menu callback that holds one ScrollList and switches its active flag off when run; running it
 * again leaves the flag false.
 */
package dorrara.game;

public final class ClearFlagAction implements MenuAction {

    public ClearFlagAction(ScrollList scrollList) {
        this.scrollList = scrollList;
    }

    public final void run() {
        this.scrollList.active = false;
    }
    private ScrollList scrollList;

    /**
     * Returns the input unchanged when it is 1, 2, 3, 4 or 5, otherwise 0; for example -1 gives 0.
     */
    private static int selectCodeI(int code11) {
        switch (code11) {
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
