/*
 * Opens a URL fixed at construction: run5 hands the stored string to GameMidlet.openUrl. Only the
 * URL is kept; the conditional command passed to the constructor is not stored.
 */
package dorrara;

import game.GameMidlet;

public final class OpenUrlCommand implements Action {

    private final String url;
    
    public OpenUrlCommand(ConditionalCommand conditional, String url) {
        this.url = url;
    }
    
    @Override
    public void run5() {
        GameMidlet.openUrl(url);
    }

    // Returns the argument for 1 to 5, otherwise 0.
    private static int caseValue(int i) {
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
