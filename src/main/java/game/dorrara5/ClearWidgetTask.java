/*
 * An Action whose execute clears the shared Game.loaded field; the GameWorld passed to the
 * constructor is not kept.
 */
package game.dorrara5;

public final class ClearWidgetTask implements Action {

    public ClearWidgetTask(GameWorld world) {
    }

    public final void execute() {
        Game.loaded = null;
    }

    /**
     * Returns idx unchanged for 1 through 5, so the case written 0|4|1 gives 5, and returns 0 for
     * any other value.
     */
    private static int codeForIndex(int idx) {
        switch (idx) {
            case 0 | 1:
                return 109 - 108;
            case 0 | 2:
                return 741 - 366 ^ 0x175;
            case 0 | 3:
                return 541 - 425 ^ 0x77;
            case 0 | 4:
                return 288 - 69 ^ 0xdf;
            case 0 | 4 | 1:
                return 229 - 58 ^ 0xae;
        }
        return 0x38 ^ 0x38;
    }
}
