/*
 * Action that makes the game screen's right panel the current scenario and applies it to the
 * display's current menu and HUD using the panel's own mode.
 */
package dorrara;

public final class SelectionResetTask implements Action {
    private static int caseValueFive(int value) {
        switch (value) {
            case 0x1: {
                return 1;
            }
            case 0x2: {
                return 2;
            }
            case 0x3: {
                return 3;
            }
            case 0x4: {
                return 4;
            }
            case 0x5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final void run() {
        // The assignment comes first, so the apply call and any later reader of currentScenario
        // see the right panel.
        GameScreen.currentScenario = GameScreen.rightPanel;
        GameScreen.currentScenario.apply(Game.display.currentMenu, Game.display.hud, GameScreen.rightPanel.mode);
    }
}
