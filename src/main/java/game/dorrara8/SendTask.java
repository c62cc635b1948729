/*
 * When the owner's index is non-negative, sends command 0 with the stored item index for that
 * owner, then refreshes the canvas.
 */
package game.dorrara8;

public final class SendTask implements Action {
    private NumberEntryHandler handler;
    private final int itemIndex;

    public SendTask(NumberEntryHandler handler, int itemIndex) {
        this.handler = handler;
        this.itemIndex = itemIndex;
    }

    @Override
    public void run() {
        // A negative owner index skips both the send and the refresh.
        if (this.handler.source.target.owner.index < 0) return;
        PacketSender.getInstance().sendCommand(this.handler.source.target.owner.index, 0, this.itemIndex);
        GameCanvas.refresh();
    }

    private static int indexOrZero(int i) {
        switch (i) {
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
