/*
 * Action that makes the shared large-font item the current item and has it assign the display's
 * selected unit to the player in that item's own mode.
 */
package game.dorrara3;

public final class AssignCommand implements Action {    
    @Override
    public final void execute() {
        (GameScreen.currentItem = GameScreen.largeFont).assign(Game3.display.player, Game3.display.selectedUnit, GameScreen.largeFont.mode);
    }

    /**
     * Maps 1 through 5 to themselves and any other value, such as 0 or 9, to 0.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
