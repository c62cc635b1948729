/*
 * Mutable point with short coordinates and a byte radius that starts at 8.
 */
package game.dorrara5;

public final class PointData {
    public short x;
    public short y;
    public byte radius = (byte) (603 - 114 ^ 0x1e1);
}
