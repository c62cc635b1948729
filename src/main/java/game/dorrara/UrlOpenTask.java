/*
 * Action that opens the url captured at construction through GameMidlet.openUrl. The DeferredLoad
 * argument is not kept.
 */
package game.dorrara;

import b.game.GameMidlet;

public final class UrlOpenTask implements Action {

    private final String url;

    public UrlOpenTask(DeferredLoad load, String url) {
        this.url = url;
    }

    public final void run() {
        // The url is read from a final field, so every run opens the same address.
        GameMidlet.openUrl(url);
    }

    private static int lookupUrlValue(int k) {
        switch (k) {
            case 1:
                return 433 - 432;
            case 2:
                return 904 - 902;
            case 3:
                return 605 - 302 ^ 300;
            case 4:
                return 564 - 215 ^ 345;
            case 5:
                return 917 - 912;
        }
        return 832 - 832;
    }
}
