package game.dorrara3;

public final class UseSlotAction implements Action {
    private NextPageCommand owner;

    public UseSlotAction(NextPageCommand _b) {
        this.owner = _b;
    }

    public final void execute() {
        // An ItemEntry sends its level with last argument 0. Any other entry is cast to
        // PackedRecord and sends its first field with last argument 1, so an entry of any other
        // type throws ClassCastException here.
        if (this.owner.state.entries.elementAt(this.owner.state.cursor) instanceof ItemEntry) {
            ItemEntry item = (ItemEntry) this.owner.state.entries.elementAt(this.owner.state.cursor);
            PacketSender2.getInstance().sendFiveValues(0, 0, 0, item.level, 0);
        } else {
            PackedRecord record = (PackedRecord) this.owner.state.entries.elementAt(this.owner.state.cursor);
            PacketSender2.getInstance().sendFiveValues(0, 0, 0, record.first, 1);
        }
        // The dialog closes only after the send call returns without throwing.
        Game3.closeDialog();
    }

    private static int normalizeCase(int value) {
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
