/*
 * Sends a one-byte update whose only byte is 7 through the static sender on GameScreen2.
 */
package dorrara.game;

/**
 * MenuAction that sends a one-byte update buffer.
 */
public final class PacketSendTask implements MenuAction {
    private GameScreen2 sendPacket;

    public PacketSendTask(GameScreen2 sendPacket) {
        // The stored screen is not used by execute, which calls the static method directly.
        this.sendPacket = sendPacket;
    }

    @Override
    public final void execute() {
        // A fresh buffer is built on each execute, so no earlier call can alter its contents.
        byte[] buf = new byte[1];
        buf[0] = 7;
        GameScreen2.sendUpdate(0, true, buf);
    }

    private static int lookupCode(int code) {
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
