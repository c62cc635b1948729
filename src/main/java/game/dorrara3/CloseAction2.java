/*
 * An action that sends a value from the screen's player through the PacketSender2 singleton and
 * then dismisses the current popup.
 */
package game.dorrara3;

public final class CloseAction2 implements Action {
    private GameScreen screen;

    public CloseAction2(GameScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        PacketSender2 sender = PacketSender2.getInstance();
        // The byte argument evaluates to -1 and the final int to 1. bufferSize is read when
        // execute runs, not when the action is built.
        sender.sendTypedValue(this.screen.player.bufferSize, (byte) (231 - 232), "", 31 - 30);
        // This runs only after sendTypedValue returns normally, so if the send throws, the popup
        // stays open.
        Game3.activePopup = null;
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 565 - 409 ^ 0x9d;
            case 2:
                return 0x1cc ^ 0x1ce;
            case 3:
                return 334 - 331;
            case 4:
                return 393 - 389;
            case 5:
                return 0x36e ^ 0x36b;
            default:
                return 0x283 ^ 0x283;
        }
    }
}
