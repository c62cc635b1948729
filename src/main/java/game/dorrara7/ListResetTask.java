/*
 * Closes a message view when run: it shows the view's stored active screen, then drops that
 * screen, clears the view's lines and unsets the shared MessageView instance.
 */
package game.dorrara7;

// Shows the active screen, then clears it, the view's lines and the shared instance.
public final class ListResetTask implements Command2 {
    private MessageView menu;

    public ListResetTask(MessageView owner) {
        this.menu = owner;
    }

    public final void run3() {
        // The screen must be read and shown before the next line clears it, or show would be
        // called on null.
        MessageView.getActiveScreen(this.menu).show();
        MessageView.setActiveScreen(this.menu, null);
        MessageView.getLines(this.menu).removeAllElements();
        MessageView.setInstance(null);
    }

    private static int codeFor(int key) {
        switch (key) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
