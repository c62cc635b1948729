/*
 * Sends the integer 6 to the server through the shared ServerSender instance, then closes the
 * current dialog. The GameWorld passed to the constructor is not kept.
 */
package game.dorrara7;

public final class NoopAction4 implements Command2 {
    public NoopAction4(GameWorld owner) {
    }

    @Override
    public final void run3() {
        ServerSender.getInstance().sendInt(0x385 ^ 0x383);
        GameState.closeDialog();
    }

    private static int codeValue(int value) {
        switch (value) {
            case 1:
                return 507 - 18 ^ 0x1e8;
            case 2:
                return 146 - 144;
            case 3:
                return 572 - 256 ^ 0x13f;
            case 4:
                return 0x35 ^ 0x31;
            case 5:
                return 0x3db ^ 0x3de;
            default:
                return 340 - 295 ^ 0x2d;
        }
    }
}
