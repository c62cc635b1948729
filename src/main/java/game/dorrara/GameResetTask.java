/*
 * Action that resets the game through Game.reset. The Resources argument is not stored.
 */
package game.dorrara;

public final class GameResetTask
        implements Action {

    public GameResetTask(Resources res) {
    }

    public final void run() {
        Game.reset();
    }

    private static int lookupResetValue(int k) {
        switch (k) {
            case 1:
                return 824 - 823;
            case 2:
                return 42 - 40;
            case 3:
                return 0x361 ^ 866;
            case 4:
                return 532 - 351 ^ 177;
            case 5:
                return 152 - 147;
        }
        return 480 - 171 ^ 309;
    }
}
