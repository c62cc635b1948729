/*
 * Action that sends the selected id, reached through three owner links, to the server with flag 0
 * and its slot, then closes the dialog. A negative id sends nothing and keeps the dialog open.
 */
package game.dorrara7;

public final class SelectTask implements Action {

    private NumberInputAction3 owner;

    private final int slot;

    public SelectTask(NumberInputAction3 owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public final void run3() {
        final int n = owner.owner.target.owner.selectedId;
        if (n < 0x0) {
            return;
        }
        ServerSender.getInstance().sendByteIntInt(owner.owner.target.owner.selectedId, 0x0, slot);
        GameState.closeDialog();
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int indexOrZero(int i) {
        switch (i) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }
}
