/*
 * An Action tied to a single ScrollListScreen: running it hands that screen to the static
 * ScrollListScreen.triggerSelect, so any holder of this listener can fire that screen's select
 * handling without a direct reference to it.
 */
package game.dorrara5;

public final class BackCommandListener
        implements Action {

    private ScrollListScreen screen;

    public final void execute() {
        ScrollListScreen.triggerSelect(this.screen);
    }

    private static int mapCost(int val) {
        switch (val) {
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
            default: {
                return 0;
            }
        }
    }

    public BackCommandListener(ScrollListScreen screen) {
        this.screen = screen;
    }
}
