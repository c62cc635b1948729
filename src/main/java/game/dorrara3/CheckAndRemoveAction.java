/*
 * Action that removes its Board entry through Board.removeEntry, but only while Board.palette is
 * set and has either a bonus other than -1 or a heightOffset above -1; otherwise running it does
 * nothing.
 */
package game.dorrara3;

public final class CheckAndRemoveAction implements Action {
    private Board owner;

    public CheckAndRemoveAction(Board owner) {
        this.owner = owner;
    }

    public final void run() {
        if (Board.palette != null && (Board.palette.bonus != -1 || Board.palette.heightOffset > -1)) {
            Board.removeEntry(this.owner);
        }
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
