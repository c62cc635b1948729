/*
 * Refreshes Game.display, calls TextScroller.reset with null, then sets the owning scroller's
 * lines to null.
 */
package game.dorrara2;

public final class ResetAction2
        implements Command2 {
    private TextScroller owner;

    public ResetAction2(TextScroller scroller) {
        this.owner = scroller;
    }

    @Override
    public final void execute() {
        Game.display.refresh();
        TextScroller.reset(null);
        owner.lines = null;
    }
}
