package dorrara;

/**
 * Three short values; z starts at 0.
 */
public final class ShortVector {
    public short x;
    public short y;
    public short z = 0;
}
