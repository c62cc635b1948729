/*
 * A command that calls onEnter on the page's child, detaches the child, empties the page's lines
 * and then clears the static instance.
 */
package game.dorrara2;

public final class ListResetTask implements Command2 {
    private ScrollableTextPage    owner;

    public ListResetTask(ScrollableTextPage owner) {
        this.owner = owner;
    }

    public final void execute() {
        ScrollableTextPage.getChild(owner).onEnter();
        ScrollableTextPage.clearChild(owner, (GameScreen3) null);
        ScrollableTextPage.getLines(owner).removeAllElements();
        ScrollableTextPage.clearInstance(null);
    }
}
