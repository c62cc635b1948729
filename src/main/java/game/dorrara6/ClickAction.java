/*
 * When run, this action sends the record's type as a short through the shared PacketSender.
 */
package game.dorrara6;

public final class ClickAction implements Action {
    
    
    private final ItemRecord item;
    
    public ClickAction(GameScreen3 screen, ItemRecord item) {
        this.item = item;
    }
    
    
    public final void run2() {
        PacketSender.getInstance().sendShort((int) this.item.type);
    }
}
