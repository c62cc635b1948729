/*
 * Only plays the navigation sound of the OptionMenu given at construction.
 */
package game.dorrara;

public final class TaskRunAction implements Action {

    private OptionMenu task;

    public TaskRunAction(OptionMenu task) {
        this.task = task;
    }

    public final void perform() {
        task.playNavigateSound();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise, with each case expression reducing to that value.
     */
    private static int mapValue(int n) {
        switch (n) {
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
                return 196 - 196 + 0;
        }
    }
}
