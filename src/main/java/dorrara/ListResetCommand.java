/*
 * Closes a ScrollTextPanel: it notifies the panel's listener, then detaches the listener, empties
 * the panel's lines and clears the shared instance.
 */
package dorrara;

public final class ListResetCommand implements Action {

    private ScrollTextPanel owner;

    public ListResetCommand(final ScrollTextPanel scrollTextPanel) {
        this.owner = scrollTextPanel;
    }

    public final void execute() {
        // The listener is read here before the next line nulls it; a null listener at this point
        // throws NullPointerException.
        ScrollTextPanel.getListener(this.owner).onEnter();
        ScrollTextPanel.setListener(this.owner, (BaseScreen) null);
        ScrollTextPanel.getLines(this.owner).removeAllElements();
        ScrollTextPanel.clearInstance(null);
    }

    /**
     * Returns its argument for 1..5 and 0 for any other input.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 1: {
                return 667 - 178 ^ 0x1e8;
            }
            case 3: {
                return 0x202 ^ 0x201;
            }
            case 4: {
                return 501 - 151 ^ 0x15a;
            }
            case 2: {
                return 430 - 415 ^ 0xd;
            }
            case 5: {
                return 267 - 262;
            }
            default: {
                return 65 - 65;
            }
        }
    }
}
