/*
 * Menu action that does nothing itself but call goBack() on the screen given at construction,
 * letting a menu entry trigger that screen's back navigation through the shared MenuAction
 * interface.
 */
package dorrara.game;

public final class ReturnCommand implements MenuAction {
    private GameState3 screen;

    public ReturnCommand(GameState3 screen) {
        this.screen = screen;
    }

    public final void perform() {
        this.screen.goBack();
    }

    // Unused lookup: 1..5 map to themselves, anything else to 0.
    private static int slotOf(int slot) {
        switch (slot) {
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
