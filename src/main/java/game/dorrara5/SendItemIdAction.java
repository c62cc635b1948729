/*
 * An Action that sends the stored item record's index together with a zero byte through the
 * message sender.
 */
package game.dorrara5;

public final class SendItemIdAction implements Action {

    @Override
    public final void execute() {
        // The index is widened to int for the call, and the byte argument is always 0.
        MessageSender.getInstance().sendShortByteC((int) item.index, (byte) 0);
    }

    /**
     * The board argument is not stored. Only the record is kept.
     */
    public SendItemIdAction(Board2 board, ItemRecord itemrecord) {
        item = itemrecord;
    }

    private final ItemRecord item;

    /**
     * Returns 1 through 5 unchanged and 0 for any other value, for example 6.
     */
    private static int pickSlot(int caseId) {
        switch (caseId) {
            default:
                return 0;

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
        }
    }

}
