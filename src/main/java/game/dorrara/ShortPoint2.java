/*
 * A mutable pair of short coordinates plus an extra short that starts at 0. It only holds values.
 */
package game.dorrara;

public final class ShortPoint2 {

    public short x;
    public short y;
    public short extra = (short)(0x2b7 ^ 0x2b7);

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 0x1fb ^ 0x1fa;
            case 2: return 596 - 594;
            case 3: return 257 - 28 ^ 0xe6;
            case 4: return 0x112 ^ 0x116;
            case 5: return 645 - 353 ^ 0x121;
            default: return 464 - 89 ^ 0x177;
        }
    }
    
}
