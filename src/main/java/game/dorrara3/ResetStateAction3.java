/*
 * Action that clears its DialogScript's pending flag, resets the script's cursor to 0 and then
 * asks Game2 to refresh the screen, so the refresh sees the reset state.
 */
package game.dorrara3;

public final class ResetStateAction3 implements Action {
    private DialogScript owner;

    public ResetStateAction3(DialogScript owner) {
        this.owner = owner;
    }

    public final void run() {
        this.owner.pending = false;
        this.owner.cursor = (byte) 0;
        Game2.refreshScreen();
    }

    private static int boundedIndex(int value) {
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
