/*
 * Holds a straight segment from a start point to an end point 100 units away along an angle, with
 * an arrived flag for callers to set.
 */
package dorrara;

public final class Trajectory {
    public int startX;
    public int startY;

    public int endX;
    public int endY;

    public boolean arrived;

    public Trajectory(AnimatedItemGroup group, int x, int y, int angle) {
        startX = x;
        startY = y;

        // Dividing by 1024 implies that cos and sin return values scaled by 1024: a cosine of 1024
        // puts endX at x + 100, and integer division makes 512 give x + 50.
        endX = x + GeometryUtils.cos(angle) * 100 / 1024;
        endY = y + (GeometryUtils.sin(angle) * 100 / 1024);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other index.
     */
    private static int lookupStepValue(int index) {
        switch(index) {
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
