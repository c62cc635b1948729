/*
 * Asks the platform to open the stored URL, waits half a second, then ends the MIDlet; the
 * dispatcher argument is not stored.
 */
package dorrara;

import game.GameMidlet;

public final class OpenUrlAction implements Action {

    private final String url;

    public OpenUrlAction(MessageDispatcher res0, String url) {
        this.url = url;
    }

    public final void run5() {
        try {
            GameMidlet.instance.platformRequest(url);
            Thread.sleep(500);
        } catch (Exception ex) {
        }
        GameMidlet.instance.notifyDestroyed();
    }

    /**
     * Maps 1 through 5 to themselves and any other index to 0.
     */
    private static int flagValue(int index) {
        switch (index) {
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
