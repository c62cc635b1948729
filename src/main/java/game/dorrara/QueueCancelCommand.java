/*
 * Cancels a queued entry for one slot. It clears the selection, reports the slot to the server,
 * removes the preview's entry from its owner's queue, zeroes that slot's counter and drops the
 * pending action.
 */
package game.dorrara;

public final class QueueCancelCommand implements Action {
    private PreviewAction preview;

    private final int slot;

    public QueueCancelCommand(final PreviewAction p, final int slot) {
        this.preview = p;
        this.slot = slot;
    }

    @Override
    public final void perform() {
        Game.clearSelection();
        PacketSender.getInstance().sendShortP(slot);
        // Removal uses the owner's stored index, so that index must still point at this entry when
        // perform runs.
        preview.owner.queue.removeElementAt(preview.owner.index);
        Game.display.player.counters[slot] = 0;
        Game.pending = null;
    }

    private static int md(int id) {
        switch (id) {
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
