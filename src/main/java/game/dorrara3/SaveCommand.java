/*
 * Action that opens a carousel tab named by the selected unit's title, selects that tab and shows
 * the carousel screen.
 */
package game.dorrara3;

public final class SaveCommand implements Action {
    private GameScreen screen;

    public SaveCommand(final GameScreen screen) {
        this.screen = screen;
    }
    
    @Override
    public final void execute() {
        // selectedUnit must be an Actor or the cast throws ClassCastException; opening and
        // selecting with the same title makes the new tab the visible one.
        CarouselScreen.getInstance().openTab("", ((Actor)this.screen.selectedUnit).title);
        CarouselScreen.getInstance().selectTab(((Actor)this.screen.selectedUnit).title);
        CarouselScreen.getInstance().show();
    }

    /**
     * Maps 1 through 5 to themselves and other values to 0.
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
