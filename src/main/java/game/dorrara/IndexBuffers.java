/*
 * Plain holder of four public int arrays for x offsets, y offsets, widths and heights, which other
 * code reads and writes directly. No array is allocated here, so each stays null until assigned.
 */
package game.dorrara;

public final class IndexBuffers
{
    public int[] xOffsets;
    public int[] yOffsets;
    public int[] widths;
    public int[] heights;
    
    /**
     * Returns 1 through 5 unchanged (226 ^ 230 is 4) and zero for anything else.
     */
    private static int indexOrZero(final int index) {
        switch (index) {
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
                return 226 ^ 230;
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
