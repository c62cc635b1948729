/*
 * Stores a point, a second point 100 units from it in the direction of the given angle, and an
 * active flag; the animator argument is not kept.
 */
package game.dorrara5;

public final class Spot {

    public int x;
    public int y;
    public int centerX;
    public int centerY;
    public boolean active;

    public Spot(SpriteAnimator animator, int x, int y, int angle) {
        this.x = x;
        this.y = y;
        // Multiplying before the division by 1024 keeps integer precision; for example a cos value
        // of 512 gives 512 * 100 / 1024 = 50, so centerX = x + 50.
        this.centerX = x + GeometryMath.cos(angle) * 100 / 1024;
        this.centerY = y + GeometryMath.sin(angle) * 100 / 1024;
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
