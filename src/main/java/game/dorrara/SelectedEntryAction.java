/*
 * Sends a five-field packet for the item currently selected on the holder's screen, then refreshes
 * the screen.
 */
package game.dorrara;

public final class SelectedEntryAction
implements Action {
    private PageNextCommand holder;

    public SelectedEntryAction(PageNextCommand pageNextCommand) {
        this.holder = pageNextCommand;
    }

    public final void execute() {
        // The selected element is read twice from screen.items at screen.index. Anything that is
        // not a GameItem is cast to Slot, so any other type throws ClassCastException.
        if (this.holder.screen.items.elementAt(this.holder.screen.index) instanceof GameItem) {
            GameItem item = (GameItem)this.holder.screen.items.elementAt(this.holder.screen.index);
            // The constant arguments all work out to 0, so this sends 0, 0, 0, the item's weight,
            // 0.
            PacketSender.getInstance().sendFiveFields(0x79 ^ 121, 741 - 396 ^ 345, 597 ^ 597, item.weight, 717 - 717);
        } else {
            Slot slot = (Slot)this.holder.screen.items.elementAt(this.holder.screen.index);
            // Here the constants give 0, 0, 0, then slot.first and 1. The trailing 1 versus 0 is
            // the only fixed field that tells the two kinds apart.
            PacketSender.getInstance().sendFiveFields(872 ^ 872, 514 ^ 514, 491 - 100 ^ 391, slot.first, 791 - 790);
        }
        Game.refreshScreen();
    }

    // Maps 1..5 to itself and anything else to 0.
    private static int caseIndex(int i) {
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
