package game.dorrara5;

public final class PacketHeader {

    /**
     * Creation time in seconds since the epoch.
     */
    public int timestamp;

    public String name;

    public short spriteIndex;

    public byte kind;

    public byte flags;

    /**
     * Creates a packet header, using the current time.
     */
    public PacketHeader() {
        timestamp = (int) (System.currentTimeMillis() / 1000);
    }

    private static int lookupSlot(final int val) {
        switch (val) {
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
