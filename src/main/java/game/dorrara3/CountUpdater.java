/*
 * Shows a speech bubble via GameScreen.showBubble. The bubble is placed over the screen's selected
 * unit, with a phrase from Resources.randomPhrase for this action's fixed index and a constant
 * third argument.
 */
package game.dorrara3;

public final class CountUpdater implements Action {
    private GameScreen screen;
    private final int index;

    public CountUpdater(GameScreen screen, int index) {
        this.screen = screen;
        this.index = index;
    }

    public final void execute() {
        // selectedUnit is read when the action fires, not when it is built, so the bubble goes to
        // whichever unit is selected at that moment.
        GameScreen.showBubble(this.screen.selectedUnit, Resources.randomPhrase(this.index), 909 - 409);
    }

    // Unused lookup table left in the class.
    private static int codeFor(int index) {
        switch (index) {
            case 1:
                return 0x2af ^ 0x2ae;
            case 2:
                return 10 - 8;
            case 3:
                return 757 - 497 ^ 0x107;
            case 4:
                return 0x128 ^ 0x12c;
            case 5:
                return 0x2e7 ^ 0x2e2;
            default:
                return 0x3b7 ^ 0x3b7;
        }
    }
}
