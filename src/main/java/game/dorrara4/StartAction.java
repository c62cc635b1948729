/*
 * Starts a game by sending the single byte 1 through the shared packet sender, resetting the game,
 * and then activating the display, in that order.
 */
package game.dorrara4;

public final class StartAction implements Action {
    public StartAction(BindingTask bindingTask) {
    }

    public final void perform() {
        PacketSender2.getInstance().sendByte((byte) 1);
        Game.resetGame();
        Game.display.activate();
    }

    private static int lookupScale(int level) {
        switch (level) {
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
