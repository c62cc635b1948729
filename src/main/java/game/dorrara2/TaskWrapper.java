/*
 * Adapts a TaskConfig to Command2; execute resolves the parent screen of the config's owner
 * through MessageListScreen and calls its onEnter.
 */
package game.dorrara2;

public final class TaskWrapper implements Command2 {
    private TaskConfig holder;

    public TaskWrapper(TaskConfig holder) {
        this.holder = holder;
    }

    public final void execute() {
        MessageListScreen.getParentScreen(this.holder.owner).onEnter();
    }

    /**
     * Returns its argument for 1 to 5 and 0 otherwise.
     */
    private static int codeFor(int value) {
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
