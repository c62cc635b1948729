/*
 * Plain holder of four public int arrays (xs, ys, sizes and colors) that callers fill and read;
 * nothing here allocates them.
 */
package game.dorrara2;

public final class FrameBuffers
{
    public int[] xs;
    public int[] ys;
    public int[] sizes;
    public int[] colors;

    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int selectValue(final int n) {
        switch (n) {
            case 1: {
                return 0x35a ^ 0x35b;
            }
            case 2: {
                return 0x374 ^ 0x376;
            }
            case 3: {
                return 692 - 689;
            }
            case 4: {
                return 0x386 ^ 0x382;
            }
            case 5: {
                return 0x1fd ^ 0x1f8;
            }
            default: {
                return 652 - 163 ^ 0x1e9;
            }
        }
    }
}
