/*
 * Action that asks the MIDlet to open the stored address. The DeferredAction2 argument is ignored,
 * and only the address is kept.
 */
package game.dorrara6;

import g.game.GameMidlet;

public final class UrlLauncher
implements Action {
    /**
     * Address passed to GameMidlet.openUrl on every call of run2.
     */
    private final String launch;

    public UrlLauncher(DeferredAction2 dynamic, String launch) {
        this.launch = launch;
    }

    public final void run2() {
        GameMidlet.openUrl(this.launch);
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
