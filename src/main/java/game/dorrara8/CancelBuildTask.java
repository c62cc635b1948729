/*
 * Cancels a queued entry for one slot: refreshes the canvas, sends the slot to the server, removes
 * the entry at spawnAction.target.index, zeroes the hero's count for that slot and clears
 * GameCanvas.pending.
 */
package game.dorrara8;

public final class CancelBuildTask implements Action {

    private SpawnAction spawnAction;
    private final int slot;

    public CancelBuildTask(SpawnAction attackAction, int slot) {
        spawnAction = attackAction;
        this.slot = slot;
    }

    public void run4() {

        GameCanvas.refresh();

        PacketSender.getInstance().sendShort2(slot);
        // Removal shifts later items down one place.
        spawnAction.target.items.removeElementAt(spawnAction.target.index);
        GameCanvas.display.hero.counts[slot] = 0;
        GameCanvas.pending = null;
    }

    private static int indexFor(int i) {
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
