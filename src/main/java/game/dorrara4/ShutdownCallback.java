/*
 * Action that, when completed, sends the single byte 1 through the NetworkSender instance, then
 * calls Game.shutdown and closes the display; the constructor argument is not kept.
 */
package game.dorrara4;

public final class ShutdownCallback implements Action {
    public ShutdownCallback(ConfirmAction3 unused) {
    }

    public final void onComplete() {
        NetworkSender.getInstance().sendByte((byte) 1);
        Game.shutdown();
        Game.display.close();
    }

    private static int lookupExitCode(int code) {
        switch (code) {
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
