/*
 * Action bound to one ScrollList that switches that list's active flag off when performed and
 * changes nothing else.
 */
package game.dorrara;

public final class ClearFlagAction implements Action {

    private ScrollList owner;
    public ClearFlagAction(ScrollList scrollList) {
        this.owner = scrollList;
    }

    @Override
    public final void perform() {
        this.owner.active = false;
    }

    /**
     * Maps 1 through 5 to the same number and every other input, including 0 and negatives, to 0.
     */
    private static int pickConstant(int shift) {
        switch (shift) {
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
