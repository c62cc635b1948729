/*
 * Command that makes GameScreen2.midSlot the current dialog and opens it on the display's current
 * menu and HUD, in midSlot's own mode. Because of this order, GameScreen2.dialog already refers to
 * the slot while open runs.
 */
package game.dorrara2;

public final class StartGameTask implements Command2 {
    public final void execute() {
        GameScreen2.dialog = GameScreen2.midSlot;
        GameScreen2.dialog.open(Game.display.currentMenu, Game.display.hud,
            GameScreen2.midSlot.mode);
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 2 is 378 - 255 = 123, and 123 ^ 0x79 = 2.
     */
    private static int startCodeOf(int n) {
        switch (n) {
            case 1: return 248 - 247;
            case 2: return 378 - 255 ^ 0x79;
            case 3: return 612 - 321 ^ 0x120;
            case 4: return 854 - 850;
            case 5: return 801 - 796;
            default: return 0x376 ^ 0x376;
        }
    }
}
