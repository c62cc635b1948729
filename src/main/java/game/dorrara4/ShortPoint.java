/*
 * Mutable pair of short coordinates; the constructor sets both.
 */
package game.dorrara4;

public final class ShortPoint {

    public short x;
    public short y;

    public ShortPoint(short i, short j) {
        x = i;
        y = j;
    }

}
