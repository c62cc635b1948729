/*
 * A deferred action that passes its stored board to the static `Board.flush`; all of the flushing
 * is done by `Board`.
 */
package dorrara;

public final class SessionFlushTask implements Action {
    private Board session;

    public SessionFlushTask(Board session) {
        this.session = session;
    }

    public final void run5() {
        Board.flush(this.session);
    }

    // Maps 1..5 to itself and any other value to 0.
    private static int indexOrZero(int i) {
        switch (i) {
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
