/*
 * An Action whose run4 dismisses the current display; the constructor ignores its ScrollMenu
 * argument.
 */
package game.dorrara8;

public final class Ticker2
implements Action {
    public Ticker2(ScrollMenu scrollMenu) {
    }

    public final void run4() {
        GameCanvas.display.dismiss();
    }

    /**
     * Returns idx for 1 to 5 and 0 for any other value.
     */
    private static int keyIndex(int idx) {
        switch (idx) {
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
        }
        return 0;
    }
}
