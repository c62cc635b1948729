package game.dorrara2;

/**
 * Sends a packet, then executes the pending action.
 */
public final class ConfirmCommand3 implements Command2 {
    public ConfirmCommand3(GameContext context) {
        this.context = context;
    }

    /**
     * If context.pending or its action is null, the call fails after the packet has already been
     * sent.
     */
    @Override
    public final void execute() {
        PacketSender.getInstance().sendByteOnlyC(2);
        context.pending.action.execute();
    }

    private GameContext context;

    private static int pickConstant(int value) {
        switch (value) {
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
