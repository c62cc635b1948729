/*
 * Asks the platform to open the stored url, waits half a second, then ends the midlet. An
 * Exception from the request or from the sleep is ignored, so notifyDestroyed still runs. The
 * dispatcher argument is not kept.
 */
package game.dorrara2;

import c.game.GameMidlet;

public final class UrlLauncher implements Command2 {
    private final String url;

    public UrlLauncher(MessageDispatcher dispatcher, String url) {
        this.url = url;
    }

    public final void execute() {
        try {
            GameMidlet.instance.platformRequest(this.url);
            Thread.sleep(500L);
        } catch (Exception e) {
        }
        GameMidlet.instance.notifyDestroyed();
    }

    private static int pickValue(int index) {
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
