/*
 * Mutable holder of an x, y position and an age count, with public fields that callers read and
 * change directly.
 */
package game.dorrara8;

public final class Point3i {
    public int x;
    public int y;
    public int age;

    public Point3i(int x, int y, int age) {
        this.x = x;
        this.y = y;
        this.age = age;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int pickCode(int value) {
        switch(value) {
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
