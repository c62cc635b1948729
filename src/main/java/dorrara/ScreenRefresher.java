/*
 * Action that refreshes the host board only when a current board exists and is not both in state
 * -1 and holding a negative timer.
 */
package dorrara;

public final class ScreenRefresher implements Action {
    private Board2 host;

    public ScreenRefresher(Board2 _host) {
        host = _host;
    }

    public final void run5() {
        if (Board2.current != null
                && (Board2.current.stateCode != (386 - 387) || Board2.current.timer > -1)) {
            Board2.refreshBoard(host);
        }
    }

    private static int lookupRefreshValue(int index) {
        switch(index) {
            case 1:
                return 1;
            case 2:
                // 159 - 157 is 2 and 648 - 644 is 4, so each case returns its own index.
                return 159 - 157;
            case 3:
                return 3;
            case 4:
                return 648 - 644;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
