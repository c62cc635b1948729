/*
 * Action that sets the status text of a map screen's target to the string Resources.randomString
 * gives for the stored code, passing 500 along with it.
 */
package game.dorrara6;

public final class StatusUpdater
implements Action {
    private MapScreen sendStatus;
    /**
     * Code handed to Resources.randomString each time run2 runs.
     */
    private final int code;

    public StatusUpdater(MapScreen sendStatus, int code) {
        this.sendStatus = sendStatus;
        this.code = code;
    }

    public final void run2() {
        MapScreen.setStatusText(this.sendStatus.target, Resources.randomString(this.code), 500);
    }

    private static int lookup(int number) {
        switch (number) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
