/*
 * A command that sends one message through GameWorld.sendMessage, with first argument 0, second
 * argument true, and a payload array.
 */
package game.dorrara7;

public final class SendCommandTask implements Command2 {
    private GameWorld game;

    public SendCommandTask(GameWorld game) {
        this.game = game;
    }

    public final void run3() {
        // One-byte payload carrying the command code.
        byte[] payload = new byte[571 - 337 ^ 0xeb];
        // The index evaluates to 0 and the value to 7 (11 ^ 12).
        payload[77 - 77] = (byte) (292 - 281 ^ 0xc);
        // The arguments evaluate to 0 and true (1 != 0).
        GameWorld.sendMessage(137 - 137, (0x1a7 ^ 0x1a6) != 0, payload);
    }

    private static int mapCodeIndex(int idx) {
        switch (idx) {
            case 1:
                return 515 - 44 ^ 0x1d6;
            case 2:
                return 785 - 359 ^ 0x1a8;
            case 3:
                return 0x2b1 ^ 0x2b2;
            case 4:
                return 658 - 654;
            case 5:
                return 447 - 246 ^ 0xcc;
            default:
                return 0x1f1 ^ 0x1f1;
        }
    }
}
