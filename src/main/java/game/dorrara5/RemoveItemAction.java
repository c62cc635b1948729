/*
 * Deletes the selected actor from the owning list. It sends that actor's name first, then moves
 * the shared selection index up and lays the list out again.
 */
package game.dorrara5;

public final class RemoveItemAction
    implements Action {

    public RemoveItemAction(OpenItemAction action) {
        owner = action;
    }

    public final void execute() {
        (MessageSender.getInstance()).sendStringOnly(((Actor2) owner.owner.items
                .elementAt(ScrollList2.getInstance)).name);
        owner.owner.items.removeElementAt(ScrollList2.getInstance);
        ScrollList2.getInstance--;
        // Removing the first entry gives 0 - 1 = -1, which is clamped back to 0. The same happens
        // when the list becomes empty.
        if (ScrollList2.getInstance < 0) {
            ScrollList2.getInstance = 0;
        }
        Game.closeDialog();
        // Layout runs after the dialog closes and uses the updated selection index.
        ScrollList2.relayout(owner.owner);
    }

    private OpenItemAction owner;

    private static int mapIndex(int i) {
        int mask;
        switch (i) {
            case 1:
                mask = 1;
                break;

            case 2:
                mask = 2;
                break;

            case 3:
                mask = 3;
                break;

            case 4:
                mask = 4;
                break;

            case 5:
                mask = 5;
                break;

            default:
                mask = 0;
                break;
        }
        return mask;
    }
}
