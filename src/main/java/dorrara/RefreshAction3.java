/*
 * Action that only refreshes the shared display; the GameScreen passed in is not stored.
 */
package dorrara;

public final class RefreshAction3 implements Action {

    public RefreshAction3(GameScreen refresher) {
    }

    @Override
	public final void run5() {
        Game.display.refresh();
    }

    /**
     * Returns key for 1 to 5 and 0 otherwise.
     */
    private static int pickDelay(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
