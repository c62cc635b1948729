/*
 * Action whose run2 passes the HUD's coinCount to Menu3.setValueB for the menu given at
 * construction; indexFor maps 1 to 5 to themselves and anything else to 0.
 */
package game.dorrara6;

/**
 * Hands the HUD value to the owning menu.
 */
public final class MenuActionListener implements Action {

    private Menu3 menu;

    public MenuActionListener(Menu3 menu) {
        this.menu = menu;
    }

    public final void run2() {
        Menu3.setValueB(menu, Game3.hud.coinCount);
    }

    private static int indexFor(int value) {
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
