/*
 * Command that sends a conditional vector with code 0 (913 - 913) and a null payload through the
 * PacketSender singleton, then closes the current menu. The GameScreen2 passed in is not stored.
 */
package game.dorrara2;

public final class ClearDialogTask implements Command2 {
    public ClearDialogTask(GameScreen2 gameScreen2) {
    }

    public final void execute() {
        PacketSender.getInstance().sendConditionalVector(913 - 913, null);
        Game.closeMenu();
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise; case 2 is 650 - 243 = 407, and 407 ^ 0x195 = 2.
     */
    private static int dialogCodeOf(int n) {
        switch (n) {
            case 1: return 0x80 ^ 0x81;
            case 2: return 650 - 243 ^ 0x195;
            case 3: return 4 - 1;
            case 4: return 0x37e ^ 0x37a;
            case 5: return 0xfd ^ 0xf8;
            default: return 0x1e8 ^ 0x1e8;
        }
    }
}
