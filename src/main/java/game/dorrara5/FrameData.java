/*
 * Plain mutable record of one byte kind and four short edge values, all public and unchecked; the
 * private constantFor returns its argument for 1 to 5 and 0 for any other value.
 */
package game.dorrara5;

public final class FrameData {

    private static int constantFor(int i) {
        swtch:
        {
            switch (i) {
                default:
                    return 733 - 443 ^ 290;

                case 1: // '\001'
                    return 3 ^ 2;

                case 2: // '\002'
                    return 200 ^ 202;

                case 3: // '\003'
                    return 0x388 ^ 0x38b;

                case 4: // '\004'
                    return 286 - 169 ^ 0x71;

                case 5: // '\005'
                    return 0x387 ^ 0x382;
            }
        }
    }

    public byte kind;
    public short left;
    public short top;
    public short right;
    public short bottom;
}
