/*
 * A command whose run3 resumes the game display; the constructor ignores its screen argument and
 * keeps no state.
 */
package game.dorrara7;

public final class BlankScreen implements Command2 {

    public BlankScreen(ItemListScreen ils) {
    }

    public final void run3() {
        Game3.display.resume();
    }

    /**
     * Returns i itself for 1 to 5 and 0 for any other value, so 3 gives 3 and 7 gives 0.
     */
    private static int oneToFiveOrZero(int i) {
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
