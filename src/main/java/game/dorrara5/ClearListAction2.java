/*
 * Action that shows the owner's overlay, removes every element from the owner's items vector, then
 * resets the overlay with null, in that order.
 */
package game.dorrara5;

public final class ClearListAction2 implements Action {
    private ScrollList2 owner;

    public ClearListAction2(ScrollList2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        ScrollList2.getOverlay(this.owner).show();
        this.owner.items.removeAllElements();
        ScrollList2.resetOverlay(this.owner, null);
    }
}
