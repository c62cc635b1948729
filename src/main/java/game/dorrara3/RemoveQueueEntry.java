package game.dorrara3;

public final class RemoveQueueEntry implements Action {

    public RemoveQueueEntry(ButtonAction pAction, int pIndex){
        queueEntry = pAction;
        index = pIndex;
    }

    public final void execute(){
        Game2.clearSelection();
        PacketSender2.getInstance().sendShortNoFlush(index);
        queueEntry.tower.queue.removeElementAt(queueEntry.tower.slot);
        Game2.display.actor.counts[index] = 0;
        Game2.pendingAction = null;
    }

    private static int getSlotValue(int pLevel) {
        // Maps 1 to 5 onto themselves and any other value to 0.
        switch (pLevel) {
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
        return 0;
    }

    private ButtonAction queueEntry;
    private final int index;
}
