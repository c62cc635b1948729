/*
 * Action that, when run, sends the held item's amount through the shared packet sender under a
 * fixed code.
 */
package game.dorrara6;

public final class ActionTask2 implements Action {
    private final Item item;

    public ActionTask2(GameState3 state, Item item) {
        this.item = item;
    }

    public final void run2() {
        PacketSender.getInstance().sendTwoBytes(0x337 ^ 0x339, this.item.amount);
    }

}
