/*
 * A command that runs the shared Game.display command and then resets the owning list screen's
 * selected index and total height to zero.
 */
package game.dorrara2;

public final class ClearStateAction
implements Command2 {
    private ScrollableListScreen2 owner;

    public ClearStateAction(ScrollableListScreen2 scrollableListScreen2) {
        this.owner = scrollableListScreen2;
    }

    @Override
    public final void execute() {
        Game.display.execute();
        owner.selectedIndex = 0;
        owner.totalHeight = 0;
    }

    /**
     * Maps 1 through 5 to themselves and any other input, including zero or negatives, to 0.
     */
    private static int constantFor(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
