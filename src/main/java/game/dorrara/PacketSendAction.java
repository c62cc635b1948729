/*
 * Action that sends one message over its ByteBuffer connection and then clears Game.loaded. It
 * writes a byte 2 and the opcode as a short, then lets the owner's battleView label write itself
 * to the same connection, and finally closes it.
 */
package game.dorrara;

/**
 * The type Packet send action.
 */
public final class PacketSendAction implements Action {
    private GameScene owner;
    private final ByteBuffer connection;
    private final short opcode;

    /**
     * Instantiates a new Packet send action.
     *
     * @param owner       the owner
     * @param connection  the connection
     * @param opcode      the opcode
     */
    public PacketSendAction(GameScene owner, ByteBuffer connection, short opcode) {
        this.owner = owner;
        this.connection = connection;
        this.opcode = opcode;
    }

    @Override
    public final void execute() {
        try {
            // The order is header byte, opcode, payload, close. Any exception skips the remaining
            // steps and is swallowed, but Game.loaded is set to null either way.
            this.connection.output().writeByte(63 - 61);
            this.connection.output().writeShort(this.opcode);
            this.owner.battleView.label.send(this.connection);
            this.connection.close();
        } catch (Exception e) {
        }
        Game.loaded = null;
    }

    /**
     * Returns n for 1 through 5 and 0 otherwise, e.g. 441 - 241 ^ 0xcc is 200 ^ 204 = 4.
     */
    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 664 - 663;
            case 2:
                return 556 - 370 ^ 0xb8;
            case 3:
                return 0x9c ^ 0x9f;
            case 4:
                return 441 - 241 ^ 0xcc;
            case 5:
                return 646 - 413 ^ 0xec;
            default:
                return 945 - 945;
        }
    }
}
