/*
 * Notifies the server, then runs the listener of the context's entry, so the request goes out
 * before any local handling.
 */
package game.dorrara7;

public final class ReturnToMenuAction2 implements Command2 {

    private GameContext context;

    public ReturnToMenuAction2(GameContext GameContext) {
        this.context = GameContext;
    }

    private static int ordinal(int i) {
        switch (i) {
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

    public final void run3() {
        // Sent first, so it is already out even if the listener below throws.
        ServerSender.getInstance().sendByteT(2);
        this.context.entry.listener.run3();
    }
}
