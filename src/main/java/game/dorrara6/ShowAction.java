/*
 * Running this action sends 10 and the item's amount through PacketSender.sendTwoBytes.
 */
package game.dorrara6;

public final class ShowAction implements Action {

    private final Item target;

    public ShowAction(GameState3 screen, Item itemToShow) {
        target = itemToShow;
    }

    public final void run2() {
        PacketSender.getInstance().sendTwoBytes(10, target.amount);
    }
}
