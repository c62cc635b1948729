/*
 * An Action that, when run, sets Game.loaded to null; the DialogAction given to the constructor is
 * not kept.
 */
package game.dorrara6;

public final class ResetTask4 implements Action {
    public ResetTask4(DialogAction dialog) {
    }

    public final void run2() {
        Game.loaded = null;
    }

    private static int mapCount(int i) {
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
