/*
 * A command holding a URL that execute hands to GameMidlet.openUrl; the context given to the
 * constructor is not stored.
 */
package game.dorrara2;

import c.game.GameMidlet;

public final class PlatformLinkAction implements Command2 {
    private final String url;

    public PlatformLinkAction(DeferredAction2 context, String url) {
        this.url = url;
    }

    public final void execute() {
        GameMidlet.openUrl(url);
    }

    private static int pickIndex(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
