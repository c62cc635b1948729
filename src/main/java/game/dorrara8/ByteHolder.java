/*
 * Wraps a byte array in a mutable holder whose public field can be read or replaced in place. The
 * constructor stores the given array reference, not a copy.
 */
package game.dorrara8;

public final class ByteHolder {
    public byte[] bytes;

    public ByteHolder(byte[] bytes) {
        this.bytes = bytes;
    }

    private static int lookupValue(int key) {
        switch (key) {
            case 1:
                return 0x1e3 ^ 0x1e2;
            case 2:
                return 707 - 479 ^ 0xe6;
            case 3:
                return 269 - 223 ^ 0x2d;
            case 4:
                return 806 - 477 ^ 0x14d;
            case 5:
                return 271 - 12 ^ 0x106;
            default:
                return 0x249 ^ 0x249;
        }
    }
}
