/*
 * Plain holder for one frame: two byte coordinates limited to -128..127, a short width and height,
 * and a short speed, with no logic beyond a helper that maps 1 through 5 to themselves and all
 * else to 0.
 */
package game.dorrara4;

public final class FrameData
{
    public byte x1;
    public byte y1;

    public short width;
    public short height;

    public short speed;
    
    private static int codeForIndex(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
