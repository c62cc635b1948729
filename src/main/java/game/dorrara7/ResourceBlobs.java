/*
 * A plain holder of three public byte arrays with no constructor, so each stays null until a
 * caller assigns it. Nothing here reads, sizes or copies them.
 */
package game.dorrara7;

// Class ResourceBlobs: holds three blob buffers.
public final class ResourceBlobs {
    public byte[] blockA;
    public byte[] blockB;
    public byte[] blockC;

    private static int mapBlockIndex(int idx) {
        switch (idx) {
            case 1:
                return 671 - 280 ^ 0x186;
            case 2:
                return 0x377 ^ 0x375;
            case 3:
                return 497 - 367 ^ 0x81;
            case 4:
                return 0x1dc ^ 0x1d8;
            case 5:
                return 150 - 145;
            default:
                return 274 - 111 ^ 0xa3;
        }
    }
}
