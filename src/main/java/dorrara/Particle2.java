/*
 * Mutable holder for a column, row and level, set at construction.
 */
package dorrara;

public final class Particle2 {
    public int col;
    public int row;
    public int level;

    public Particle2(final int col, final int row, final int level) {
        this.col = col;
        this.row = row;
        this.level = level;
    }
}
