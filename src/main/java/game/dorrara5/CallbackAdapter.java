/*
 * Defers a Board selection behind the Action interface: execute hands the stored Board to the
 * static Board.selectEntry.
 */
package game.dorrara5;

public final class CallbackAdapter implements Action {

    private Board target;

    public CallbackAdapter(Board target) {
        this.target = target;
    }

    public final void execute() {
        // target is passed as given, with no null check here.
        Board.selectEntry(this.target);
    }

    /**
     * Returns its argument for 1 through 5, and 0 for every other value, negatives included.
     */
    private static int selectKey(final int index) {
        switch (index) {
            case 0x1: {
                return 0x1;
            }
            case 0x2: {
                return 0x2;
            }
            case 0x3: {
                return 0x3;
            }
            case 0x4: {
                return 0x4;
            }
            case 0x5: {
                return 0x5;
            }
            default:
                return 0x0;
        }
    }

}
