/*
 * Menu action that removes a list entry from its owner and bumps the count of the template found
 * through the entry's tileCount.
 */
package dorrara.game;

public final class RemoveItemAction implements MenuAction {
    private GameState3 owner;
    private final ListEntry2 item;

    public RemoveItemAction(GameState3 owner, ListEntry2 item) {
        this.owner = owner;
        this.item = item;
    }

    public final void perform() {
        TemplateEntry template;
        (template = TemplateEntry.findByCode(this.item.tileCount)).count += 773 - 397 ^ 377;
        this.owner.entries.removeElement(this.item);
    }
}
