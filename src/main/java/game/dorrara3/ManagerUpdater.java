/*
 * Shows the single GameScreen2 instance returned by getInstance; nothing is stored between calls.
 */
package game.dorrara3;

public final class ManagerUpdater implements Action {
    /**
     * The screen argument is ignored, so every instance behaves the same whichever screen created
     * it.
     */
    public ManagerUpdater(ItemListScreen screen) {
    }

    public final void execute() {
        GameScreen2.getInstance().show();
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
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
