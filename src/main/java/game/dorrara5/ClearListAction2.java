package game.dorrara5;

public final class ClearListAction2 implements Command2 {
    private ScrollList2 owner;

    public ClearListAction2(ScrollList2 owner) {
        this.owner = owner;
    }

    public final void execute() {
        ScrollList2.getOverlay(this.owner).close();
        this.owner.items.removeAllElements();
        ScrollList2.resetOverlay(this.owner, null);
    }
}
