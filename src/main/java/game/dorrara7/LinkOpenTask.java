/*
 * Action that keeps a URL from its constructor and passes it to GameMidlet.openUrl each time run3
 * runs; the DeferredCommand argument is not used, so only the URL decides what opens.
 */
package game.dorrara7;

import h.game.GameMidlet;

public final class LinkOpenTask implements Action {

    public final void run3() {
        GameMidlet.openUrl(url);
    }

    public LinkOpenTask(DeferredCommand command, String url) {
        this.url = url;
    }

    private final String url;

    private static int selectConstant(int code) {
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
        }
        return 0;
    }
}
