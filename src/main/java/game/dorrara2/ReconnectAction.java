/*
 * A command that sends the single byte 2 through PacketSender, then closes the current screen and
 * refreshes the display, in that order; the constructor argument is not kept.
 */
package game.dorrara2;

public final class ReconnectAction implements Command2 {

    public ReconnectAction(StartupCommand command) {
    }

    public final void execute() {
        PacketSender.getInstance().sendByte((byte)2);
        Game.closeScreen();
        Game.display.refresh();
    }

    private static int pickCount(int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
