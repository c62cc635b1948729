/*
 * Menu action that, when run, calls loadDetail() on the TabMenuScreen given at construction; the
 * field is assigned only in the constructor, so every execute reaches that same screen.
 */
package dorrara.game;

public final class FlushCommand implements MenuAction {

    // screen whose loadDetail() is run.
    private TabMenuScreen target;

    public FlushCommand(TabMenuScreen s) {
        this.target = s;
    }

    public final void execute() {
        this.target.loadDetail();
    }

    private static int normalizeIndex(int value) {
        switch (value) {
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
