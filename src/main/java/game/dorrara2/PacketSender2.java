/*
 * Command that sends a one-byte payload holding 7 through GameScreen2.sendBytes with arguments 0
 * and true. A new array is built on every execute, so each send carries its own copy.
 */
package game.dorrara2;

public final class PacketSender2 implements Command2 {

    private GameScreen2 sender;

    public PacketSender2(GameScreen2 sender) {
        this.sender = sender;
    }

    public final void execute() {
        byte[] payload = new byte[1];
        payload[0] = (byte) 7;
        GameScreen2.sendBytes(0, true, payload);
    }

    private static int valueFor(int n) {
        switch (n) {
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
