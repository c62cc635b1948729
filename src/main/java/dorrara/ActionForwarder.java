/*
 * An Action that, when run, reaches through the given ItemMenuAction to that action's own owner
 * and asks it to show its options.
 */
package dorrara;

public final class ActionForwarder
implements Action {
    private ItemMenuAction owner;

    public ActionForwarder(ItemMenuAction owner) {
        this.owner = owner;
    }

    @Override
    public final void run5() {
        // The owner chain is read at run time, so both this.owner and its owner field must be set
        // before run5 is called.
        ItemMenuAction takeAction = this.owner;
        takeAction.owner.showOptions();
    }

    // Returns n when it lies between 1 and 5, otherwise 0.
    private static int boundedIndex(int n) {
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
            default: {
                return 0;
            }
        }
    }
}
