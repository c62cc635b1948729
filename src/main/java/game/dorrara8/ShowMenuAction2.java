/*
 * Action that sends the stored GameItem's bonus value with code 14 through
 * PacketSender.sendPosition; the GameState3 argument is not kept.
 */
package game.dorrara8;

public final class ShowMenuAction2 implements Action {
    private final GameItem menuItem;

    public ShowMenuAction2(GameState3 state, GameItem menuItem) {
        this.menuItem = menuItem;
    }

    public final void run4() {
        PacketSender.getInstance().sendPosition(14, this.menuItem.bonus);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int pickCode(int value) {
        switch(value) {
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
