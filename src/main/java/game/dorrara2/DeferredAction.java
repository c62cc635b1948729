/*
 * Stored item action that, when run, calls the owner's primary handler in view modes 0 and 2 and
 * the secondary handler in any other mode, passing the item's code, index and argument.
 */
package game.dorrara2;

public final class DeferredAction implements Action {
    private final ItemRecord target;
    private final int index;
    private final int arg;
    private GameState3 owner;

    public DeferredAction(GameState3 owner, ItemRecord target, int index, int arg) {
        this.owner = owner;
        this.target = target;
        this.index = index;
        this.arg = arg;
    }

    public final void execute() {
        if (GameState3.viewMode != 0 && GameState3.viewMode != 2) {
            this.owner.secondaryItemAction(this.target.code, this.index, this.arg);
            return;
        }
        this.owner.primaryItemAction(this.target.code, this.index, this.arg);
    }
}
