/*
 * Action that sends the selected menu id to the server with flag 1 and its slot, then closes the
 * dialog. When the selected id is negative, meaning nothing is selected, nothing is sent and the
 * dialog stays open.
 */
package game.dorrara7;

public final class ItemUseTask2 implements Action {

    private ListNumberAction owner;

    private final int slot;

    public ItemUseTask2(ListNumberAction owner, int slot) {
        this.owner = owner;
        this.slot = slot;
    }

    public final void run3() {
        final int n = owner.owner.owner.menu.selectedId;
        if (n < 0x0) {
            return;
        }
        ServerSender.getInstance().sendByteIntInt(owner.owner.owner.menu.selectedId, 0x1, slot);
        GameState.closeDialog();
    }

    /**
     * Maps 1 through 5 to themselves and everything else to 0.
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
