/*
 * Sends one player action to the server: run4 passes the target actor's localPlayerId and the
 * stored index to PacketSender.sendFourFields, with zero in the other byte and in the short field.
 */
package game.dorrara8;

public final class PlayerActionCommand
implements Command {
    private final Actor2 target;
    private final int index;

    public PlayerActionCommand(GameScreen3 loadingScreen, Actor2 target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run4() {
        // index is narrowed to a byte here, so only values in -128..127 reach the packet
        // unchanged.
        PacketSender.getInstance().sendFourFields(this.target.localPlayerId, (byte)0, (byte)this.index, (short)0);
    }

    private static int indexOrZero(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
