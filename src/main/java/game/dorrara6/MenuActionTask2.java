/*
 * Holds a GameScreen3 and, when run through run2, passes it to the static
 * GameScreen3.onMenuSelected; the menu is fixed at construction.
 */
package game.dorrara6;

public final class MenuActionTask2 implements Action {

    private GameScreen3 menu;

    public MenuActionTask2(final GameScreen3 menu) {
        this.menu = menu;
    }

    @Override
    public final void run2() {
        GameScreen3.onMenuSelected(this.menu);
    }

    private static int constantOf(int as) {
        switch (as) {
            case 1: return 880 - 421 ^ 0x1ca;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 824 - 496 ^ 0x14d;
        }
        return 0;
    }

}
