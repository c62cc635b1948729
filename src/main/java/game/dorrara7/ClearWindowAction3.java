/*
 * Implements Command2 by dropping the shared GameState.activeWindow reference when run, so any
 * code that reads that static field afterwards finds no window.
 */
package game.dorrara7;

/**
 * Clears the currently active window.
 */
public final class ClearWindowAction3 implements Command2 {

    public final void run3() {
        GameState.activeWindow = null;
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
