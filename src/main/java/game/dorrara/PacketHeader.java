package game.dorrara;

/**
 * Holds two short ids, three byte values and an optional raw byte payload.
 */
public final class PacketHeader {

    public short id;
    public short subId;
    public byte type;
    public byte status;
    public byte option;
    public byte[] data;

    public PacketHeader(short id, short subId, byte type) {
        this.type = type;
        this.id = id;
        this.subId = subId;
    }

    public PacketHeader(int unused, byte[] data) {
        this.data = data;
    }

    // Unused index table: returns 1..5 unchanged, 0 otherwise.
    private static int mapIndex(int index) {
        switch (index) {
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
