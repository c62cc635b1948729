/*
 * Action whose run2 closes whatever dialog is showing by setting the shared Game.activeDialog to
 * null.
 */
package game.dorrara6;

public final class ClearSelectionCommand implements Action {
    
    public final void run2() {
        Game.activeDialog = null;
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1: return 158 - 157;
            case 2: return 670 - 668;
            case 3: return 742 - 739;
            case 4: return 0x190 ^ 0x194;
            case 5: return 343 - 338;
        }
        return 0x297 ^ 0x297;
    }
}
