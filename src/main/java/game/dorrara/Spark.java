/*
 * Line segment from a start point to an end point 100 units away in direction n, using
 * GeometryUtils trig values divided by 1024. The finished flag starts false, and the owner passed
 * to the constructor is not kept.
 */
package game.dorrara;

public final class Spark
{
    public int startX;
    public int startY;
    public int endX;
    public int endY;
    public boolean finished;
    
    public Spark(final FloatingLabels obj, final int startX, final int startY, final int n) {
        this.startX = startX;
        this.startY = startY;
        // Example: if cos(n) returns 512, the x offset is 512 * 100 / 1024 = 50. The multiply
        // comes before the divide, so small trig values are not truncated to zero first.
        this.endX = startX
                + GeometryUtils.cos(n) * 100 / 1024;
        this.endY = startY
                + GeometryUtils.sin(n) * 100 / 1024;
    }

    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 129 ^ 128;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 799 ^ 795;
            }
            case 5: {
                return 728 ^ 733;
            }
            default: {
                return 0;
            }
        }
    }
}
