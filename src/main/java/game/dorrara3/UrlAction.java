package game.dorrara3;

import d.game.GameMidlet;

/**
 * Opens the given URL via the platform request mechanism, waits briefly for
 * the browser to launch, then destroys the MIDlet.
 */
public final class UrlAction
        implements Action {
    private final String url;

    public final void run() {
        try {
            GameMidlet.instance.platformRequest(this.url);
            Thread.sleep(500L);
        } catch (Exception ex) {
        }
        GameMidlet.instance.notifyDestroyed();
    }

    public UrlAction(final PacketHandler packetHandler, final String url) {
        this.url = url;
    }

    // Returns the value itself for 1 to 5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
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
