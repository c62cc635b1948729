/*
 * Command wrapper that holds a game context and calls its proceed method only when the command is
 * run.
 */
package game.dorrara7;

public final class RunTaskAction implements Command2 {
    private GameContext task;

    /**
     * The context is stored as given, and each run calls proceed on it again.
     */
    public RunTaskAction(GameContext t) {
        this.task = t;
    }

    public final void run3() {
        this.task.proceed();
    }

    /**
     * Maps 1 to 5 to themselves and other keys to 0.
     */
    private static int lookupIndex(int key) {
        switch (key) {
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
