package game.dorrara5;

public final class ByteTable {
    public byte[] header;
    public byte[] body;
    public byte[] footer;

    /**
     * Returns the value itself for 1 to 5.
     * @param value input value
     * @return the value for 1..5, 0 otherwise
     */
    private static int mapOffset(int value) {
        switch (value) {
            case 1:
                return 671 - 280 ^ 0x186;
            case 2:
                return 0x377 ^ 0x375;
            case 3:
                return 497 - 367 ^ 0x00000081;
            case 4:
                return 0x1dc ^ 0x1d8;
            case 5:
                return 150 - 145;
            default:
                return 274 - 111 ^ 0xa3;
        }
    }
}
