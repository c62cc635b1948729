/*
 * Stores a packet type and two int values when built and, on every execute, passes that same
 * triple to the board's sendCommand, so running one instance twice sends the command twice with
 * the same values.
 */
package game.dorrara3;

public final class SendPacketAction implements Action {

    public SendPacketAction(Board client, short packetType, int value1, int value2) {
        super();
        this.client = client;
        this.packetType = packetType;
        this.value1 = value1;
        this.value2 = value2;
    }

    public final void execute() {
        client.sendCommand(packetType, value1, value2);
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 48 - 47;
            case 2:
                return 649 - 647;
            case 3:
                return 726 - 321 ^ 0x196;
            case 4:
                return 0x2ee ^ 0x2ea;
            case 5:
                return 562 - 557;
            default:
                return 849 - 849;
        }
    }

    private Board client;
    /**
     * Values are fixed at construction, so the action always sends what was known when it was
     * built.
     */
    private final short packetType;
    private final int value1;
    private final int value2;

}
