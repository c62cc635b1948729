/*
 * An Action that flips the static Session2.infoShown flag on each run; the constructor does not
 * keep the Session2 it receives, so every instance acts the same way.
 */
package game.dorrara6;

public final class ToggleOptionsCommand implements Action {
    public ToggleOptionsCommand(Session2 owner) {
    }

    public void run2() {
        Session2.infoShown = !Session2.infoShown;
    }

    // Returns values 1..5 unchanged, 0 for anything else.
    private static int indexOrZero(int i) {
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
