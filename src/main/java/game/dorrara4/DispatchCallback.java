/*
 * Action that, on completion, passes its stored Screen to Screen.onActionComplete; lookupAckCode
 * returns 1 through 5 unchanged and 0 otherwise.
 */
package game.dorrara4;

public final class DispatchCallback implements Action {
    private Screen target;

    public DispatchCallback(Screen target) {
        this.target = target;
    }

    public final void onComplete() {
        Screen.onActionComplete(target);
    }

    private static int lookupAckCode(int code) {
        switch (code) {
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
