/*
 * Command that tears down a scrolling text view: it closes Game3's active dialog, clears the
 * ScrollTextScreen shared instance and drops the host's lines.
 */
package game.dorrara7;

public final class ClearAction2 implements Command2 {

    private ScrollTextScreen host;

    public ClearAction2(ScrollTextScreen host) {
        this.host = host;
    }

    public final void run3() {
        Game3.activeDialog.close();
        ScrollTextScreen.resetInstance(null);
        host.lines = null;
    }

    /**
     * Returns n for 1 through 5 and 0 for any other input.
     */
    private static int idx(int n) {
        switch (n) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 522 - 522;
        }
    }
}
