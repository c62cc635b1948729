/*
 * Action that sends a request built from an ItemListScreen2's mode and its state counter.
 */
package game.dorrara6;

public final class ItemUseCommand implements Action {
    private ItemListScreen2 target;

    public ItemUseCommand(ItemListScreen2 screen) {
        this.target = screen;
    }

    public final void run2() {
        Game.prepareRequest();
        if (ItemListScreen2.getMode(this.target) == 1) {
            // Mode 1 sends the selected entry's cursorCol2 instead of the mode. Both branches
            // pre-increment target.state, so the counter changes on every run.
            PacketSender.getInstance().sendTwoBytesAlt((int) ((BattleUnit)this.target.entries.elementAt(ItemListScreen2.selectedIndex)).cursorCol2, ++this.target.state);
        } else {
            PacketSender.getInstance().sendByteByteReset(ItemListScreen2.getMode(this.target), ++this.target.state);
        }
    }
}
