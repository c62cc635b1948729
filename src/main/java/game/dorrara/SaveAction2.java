/*
 * Sends the count of the history screen's source over the shared NetworkSender as a single
 * sendByteW call.
 */
package game.dorrara;

public final class SaveAction2 implements Action {

    private HistoryAction screen;

    public SaveAction2(HistoryAction screen) {
        this.screen = screen;
    }

    public final void perform() {
        // The count is read at the moment perform runs, not when the action is built.
        NetworkSender.getInstance().sendByteW(screen.source.count);
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
        switch (value) {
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
