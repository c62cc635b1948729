/*
 * Command whose run3 does nothing; the LevelScreen argument is ignored.
 */
package game.dorrara7;

public final class NoopAction implements Command2 {

    public NoopAction(LevelScreen view) {
    }

    public final void run3() {
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int idx(int n) {
        switch (n) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 172 - 167;
            default: return 471 - 471;
        }
    }
}
