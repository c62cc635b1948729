/*
 * An Action tied to an Item that takes two steps: the first run asks the server for the item's
 * details, and later runs show the item's info above the Board2 cell that is currently selected.
 */
package dorrara;

public final class StateUpdateCommand implements Action {
    private Board2 task;
    private final Item etarget;

    public StateUpdateCommand(Board2 bTask, Item ety) {
        this.task = bTask;
        this.etarget = ety;
    }

    public final void run5() {
        // The first call sends the request; later calls show the info.
        if (!this.etarget.requested) {
            // The flag is set before sending, so another call made while the reply is pending does
            // not send again.
            this.etarget.requested = true;
            PacketSender.getInstance().sendFixedPacket(etarget.id, Game.display.player.cursorRow2);
            return;
        }

        // The x position is the selected column times 18 pixels, minus the horizontal scroll. For
        // example, with columns = 8 and selected = 11 it is 54 - scrollX.
        Board2.showInfo(this.task,
                this.etarget.getInfo(false),
                this.task.selected % this.task.columns * 18 - Board2.scrollX, this.task.top);
    }

    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 0x5e ^ 0x5b;
            case 4: return 0x266 ^ 0x262;
            case 3: return 0x7a ^ 0x79;
            case 2: return 1436 ^ 1438;
            case 1: return 0x66 ^ 0x67;
            default: return 0x2c ^ 0x2c;
        }
    }
}
