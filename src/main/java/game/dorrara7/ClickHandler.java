/*
 * Command that hands the HUD's current cursorY to MenuScreen2.applyCursor for the controller it
 * was built with.
 */
package game.dorrara7;

public final class ClickHandler implements Command2 {
    private MenuScreen2 controller;

    public ClickHandler(MenuScreen2 controller) {
        this.controller = controller;
    }

    /**
     * Reads cursorY when run, not when constructed.
     */
    public final void run3() {
        MenuScreen2.applyCursor(this.controller, Game3.hud.cursorY);
    }
    private static int mapCode(int v) {
        switch (v) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
