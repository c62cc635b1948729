/*
 * Mutable record for one grid cell: position, size, type, flags, level and a byte code. flags
 * starts at 0, and the second constructor also sets x and y.
 */
package game.dorrara5;

public final class GridCell
{
    public int x;
    public int y;
    public int width;
    public int height;
    public int cellType;
    public int flags;
    public int level;
    public byte code;
    
    public GridCell() {
        this.flags = 0;
    }
    
    public GridCell(final int x, final int y) {
        this.flags = 0;
        this.x = x;
        this.y = y;
    }
    
    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int flagToValue(final int n) {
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
