/*
 * Mutable record holding a short position, a kind byte, two status bytes and a byte payload. The
 * first constructor fills the position and kind, and the second fills only the payload.
 */
package game.dorrara7;

public final class DataRecord {
    public short posX;
    public short posY;
    public byte kind;
    public byte active;
    public byte flags;
    public byte[] data;

    public DataRecord(short posX, short posY, byte kind) {
        this.kind = kind;
        this.posX = posX;
        this.posY = posY;
    }

    /**
     * Only the payload reference is kept, so posX, posY, kind, active and flags all stay zero.
     */
    public DataRecord(int index, byte[] data) {
        this.data = data;
    }

    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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
