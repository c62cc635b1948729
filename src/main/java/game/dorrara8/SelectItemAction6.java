/*
 * Sends the entry under the list cursor to the server as a five-value packet, then refreshes the
 * canvas.
 */
package game.dorrara8;

public final class SelectItemAction6 implements Action {
    private NextPageCheck list;
    
    public SelectItemAction6(NextPageCheck list) {
        this.list = list;
    }
    
    public final void run4() {
        // A GameItem sends its bonus with a final 0. Anything else must be a SlotData, which sends
        // its code with a final 1; any other type makes the cast throw ClassCastException.
        if (this.list.state.items.elementAt(this.list.state.cursor) instanceof GameItem) {
            final GameItem gameItem = (GameItem)this.list.state.items.elementAt(this.list.state.cursor);
            PacketSender.getInstance().sendQuint(0, 0, 0, gameItem.bonus, 0);
        }
        else {
            final SlotData slotData = (SlotData)this.list.state.items.elementAt(this.list.state.cursor);
            PacketSender.getInstance().sendQuint(0, 0, 0, slotData.code, 1);
        }
        GameCanvas.refresh();
    }
    private static int selectCode(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
