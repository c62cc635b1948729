/*
 * Holds one packet record, filled either with a position and a kind or with a raw byte array,
 * while size and extra are left for callers to set.
 */
package game.dorrara2;

public final class PacketData
{
    public byte kind;
    public short posX;
    public short posY;
    public byte[] data;
    public byte size;
    public byte extra;
    
    /**
     * The data array stays null for records built this way.
     */
    public PacketData(final short posX, final short posY, final byte kind) {
        this.kind = kind;
        this.posX = posX;
        this.posY = posY;
    }
    
    /**
     * Only data is set; kind, posX, posY, size and extra keep their zero defaults.
     */
    public PacketData(final int n, final byte[] data) {
        this.data = data;
    }
    
    /**
     * Returns n unchanged for 0 to 5 and 0 for any other value.
     */
    private static int selectLength(final int n) {
        int n2 = 0;
        switch (n) {
            case 0:
                n2 = 0;
                break;
            case 1:
                n2 = 1;
                break;
            case 2:
                n2 = 2;
                break;
            case 3:
                n2 = 3;
                break;
            case 4:
                n2 = 4;
                break;
            case 5:
                n2 = 5;
                break;
        }
        return n2;
    }
}
