/*
 * Sets the right-hand panel as the callback and shows it over the current menu and HUD, using the
 * panel's own mode.
 */
package game.dorrara8;

public final class ApplyStateTask implements Action {

    public final void run4() {
        (GameScreen2.callback = GameScreen2.rightPanel).show(GameCanvas.display.currentMenu, GameCanvas.display.hud,
                GameScreen2.rightPanel.mode);
    }

    /**
     * Maps 1 to 5 onto themselves and anything else to 0.
     */
    private static int lookupFlag(int i) {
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
        }
        return 0;
    }
}
