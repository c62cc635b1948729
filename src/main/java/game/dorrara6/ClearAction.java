/*
 * Menu action holding an ItemOptionsAction; when run, it calls getTheOne on that action's owner,
 * discarding the result, and then sets the owner's MenuScreen3 category to 1.
 */
package game.dorrara6;

public final class ClearAction implements Action {
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int decodeKey(int i) {
        switch (i) {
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

    private ItemOptionsAction action;

    public ClearAction(ItemOptionsAction itemoptionsaction) {
        this.action = itemoptionsaction;
    }

    public final void run2() {
        this.action.owner.getTheOne();
        MenuScreen3.setCategory(this.action.owner, (byte) 1);
    }
}
