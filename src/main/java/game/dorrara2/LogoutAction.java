/*
 * Logs out. execute sends the single byte 1 through PacketSender, then clears the session and
 * resets the display. The task passed to the constructor is not kept.
 */
package game.dorrara2;

public final class LogoutAction implements Command2 {
    public LogoutAction(LoadScreenTask task) {
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendByte((byte) (938 - 937));
        Game.clearSession();
        Game.display.reset();
    }

    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 263 - 219 ^ 0x2d;
        case 2:
            return 0x1b0 ^ 0x1b2;
        case 3:
            return 783 - 780;
        case 4:
            return 0x29d ^ 0x299;
        case 5:
            return 394 - 116 ^ 0x113;
        default:
            return 388 - 112 ^ 0x114;
        }
    }
}
