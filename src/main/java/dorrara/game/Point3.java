/*
 * Holds three public integer components that the constructor sets and any caller may change.
 */
package dorrara.game;

/** Three integer components. */
public final class Point3 {
    public int x, y, z;

    public Point3(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
