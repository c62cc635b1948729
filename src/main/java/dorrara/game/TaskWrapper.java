/*
 * Holds a TaskConfig and, when performed, reads its owner and opens whatever
 * ListMenu.getBackground returns for that owner.
 */
package dorrara.game;

/** Menu action delegating to the menu of its source's owner. */
public final class TaskWrapper implements MenuAction {
    private TaskConfig source;

    public TaskWrapper(TaskConfig source) {
        this.source = source;
    }

    public final void perform() {
        TaskConfig config;
        ListMenu.getBackground((config = this.source).owner).open();
    }

    /**
     * The arithmetic cases evaluate to 1 and 2, so codes 1 to 5 map to themselves and any other
     * code maps to 0.
     */
    private static int codeToLevel(int code) {
        switch(code) {
        case 1:
            return 504 - 503;
        case 2:
            return 521 - 519;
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
