/*
 * Shuts down a ScrollableTextView through its static helpers, in this order: notify its listener
 * with onEnter, detach the listener, empty the view's lines, then clear the stored instance.
 */
package game.dorrara8;

public final class PanelResetter implements Action {
    private ScrollableTextView owner;

    public PanelResetter(ScrollableTextView owner) {
        this.owner = owner;
    }

    @Override
    public final void run4() {
        // The listener has to be fetched and notified before clearListener is called on the next
        // line. Otherwise the call would not reach the listener that was set.
        ScrollableTextView.getListener(this.owner).onEnter();
        ScrollableTextView.clearListener(this.owner, (BaseScreen) null);
        ScrollableTextView.getLines(this.owner).removeAllElements();
        ScrollableTextView.clearInstance(null);
    }

    private static int pickLimit(int key) {
        switch (key) {
            case 1:
                return 667 - 178 ^ 0x1e8;
            case 2:
                return 430 - 415 ^ 0xd;
            case 3:
                return 514 ^ 513;
            case 4:
                return 501 - 151 ^ 0x15a;
            case 5:
                return 267 - 262;
            default:
                return 65 - 65;
        }
    }
}
