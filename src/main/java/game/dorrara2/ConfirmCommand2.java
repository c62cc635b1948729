/*
 * Runs as a confirm command that sends the value 6 through the shared packet sender and then
 * closes the game menu.
 */
package game.dorrara2;

public final class ConfirmCommand2 implements Command2 {

    public ConfirmCommand2(final GameScreen2 gameScreen2) {
    }

    @Override
    public final void execute() {
        // The packet goes out before the menu closes, so the confirmation is sent even though the
        // menu disappears in the same call.
        PacketSender.getInstance().sendIntByte(6);
        Game.closeMenu();
    }

    private static int lookupConfirmCode(final int n) {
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
