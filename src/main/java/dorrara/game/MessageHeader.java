/*
 * Mutable message holder built in one of two forms, a coordinate pair with a flags byte or a raw
 * payload array; every field is public, so callers read and fill it directly.
 */
package dorrara.game;

public final class MessageHeader {

    public short x;
    public short y;
    public byte flags;
    public byte size;
    public byte[] data;
    public byte kind;

    private static int lookupCode(int x) {
        switch (x) {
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

    public MessageHeader(short x, short y, byte flags) {
        this.flags = flags;
        this.x = x;
        this.y = y;
    }

    /**
     * Only the array is kept, by reference; position, flags, size and kind stay at zero.
     */
    public MessageHeader(int type, byte[] data) {
        this.data = data;
    }
}
