/*
 * Action that, on execute, first sends a single-byte packet through the shared PacketSender2
 * instance and then resets the manager of the owning Board's screen, in that order.
 */
package game.dorrara4;

public final class ResetScreenAction2 implements Action {
    private Board owner;

    public ResetScreenAction2(Board owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender2.getInstance().sendByteOnlyC(0x34 ^ 0x36);
        owner.screen.manager.reset();
    }

    private static int indexToValue(int value) {
        switch (value) {
        case 1:
            return 382 - 277 ^ 0x68;
        case 2:
            return 527 - 133 ^ 0x188;
        case 3:
            return 0x2cc ^ 0x2cf;
        case 4:
            return 169 - 165;
        case 5:
            return 87 - 15 ^ 0x4d;
        }
        return 858 - 364 ^ 0x1ee;
    }
}
