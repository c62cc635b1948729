/*
 * Menu action that first sends selection value 2 (from 2 ^ 0) through the shared packet sender,
 * then runs the listener of the screen's confirm item, so the packet always goes out before the
 * local reaction.
 */
package dorrara.game;

public final class ConfirmCommand implements MenuAction {
    private GameState3 screen;

    public ConfirmCommand(GameState3 screen) {
        this.screen = screen;
    }

    public final void perform() {
        PacketSender.getInstance().sendSelection((2) ^ (0));
        this.screen.confirmItem.listener.perform();
    }

    // Unused lookup: 1..5 map to themselves, anything else to 0.
    private static int slotOf(int slot) {
        switch (slot) {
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
