/*
 * A plain record with public fields: one constructor fills type and origin coordinates, the other
 * stores only a byte payload.
 */
package game.dorrara3;

public final class Message2 {

    public Message2(final short n, final short n2, final byte b) {
        this.type = b;
        this.originX = n;
        this.originY = n2;
    }

    /**
     * The int argument is not stored, so every field other than payload keeps its default of zero.
     */
    public Message2(final int n, final byte[] payload) {
        this.payload = payload;
    }

    private static int codeFor(final int n) {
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

    public byte type;
    public byte subtype;
    public short originX;
    public short originY;
    public byte count;
    public byte[] payload;
}
