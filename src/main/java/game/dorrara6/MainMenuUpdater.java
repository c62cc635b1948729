/*
 * Calls onEnter on the GameScreen2 singleton; the ItemListScreen given to the constructor is not
 * kept.
 */
package game.dorrara6;

public final class MainMenuUpdater
        implements Action {

    public MainMenuUpdater(ItemListScreen state) {
    }

    public final void run2() {
        GameScreen2.getInstance().onEnter();
    }

    /**
     * Returns 1 to 5 for those modes (882 - 451 ^ 0x1ac is 431 ^ 428 = 3), else 0.
     */
    private static int flagFor(int mode) {
        switch (mode) {
        case 1:
            return 0x1f ^ 0x1e;
        case 2:
            return 183 - 181;
        case 3:
            return 882 - 451 ^ 0x1ac;
        case 4:
            return 596 - 592;
        case 5:
            return 405 - 400;
        default:
            return 880 - 880;
        }
    }
}
