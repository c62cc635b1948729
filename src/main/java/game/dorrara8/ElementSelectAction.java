/*
 * Action that passes the owner's element at the shared static selectedIndex to the owner's
 * handleSelect.
 */
package game.dorrara8;

public final class ElementSelectAction implements Action {

    public ElementSelectAction(ItemList owner) {
        super();
        this.owner = owner;
    }

    public final void run4() {
        owner.handleSelect(owner.items.elementAt(ItemList.selectedIndex));
    }

    private ItemList owner;
}
