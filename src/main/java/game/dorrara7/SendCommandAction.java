package game.dorrara7;

public final class SendCommandAction implements Command2 {
    private final Unit target;
    private final int command;

    public SendCommandAction(GameContext context, Unit target, int command) {
        this.target = target;
        this.command = command;
    }

    public final void run3() {
        ServerSender.getInstance().sendQuad(this.target.id, (byte)0, (byte)this.command, (short)0);
    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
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
