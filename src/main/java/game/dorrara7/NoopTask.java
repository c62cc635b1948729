/*
 * Gives a Command2 whose run3 has no effect, for places that need a command object.
 */
package game.dorrara7;

// Command that does nothing.
public final class NoopTask implements Command2 {
    /**
     * The screen argument is ignored.
     */
    public NoopTask(ActionMenu2 screen) {
    }

    public final void run3() {
    }

    private static int codeFor(int key) {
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
