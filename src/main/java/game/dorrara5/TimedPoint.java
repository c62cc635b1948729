/*
 * A mutable holder of a position and an age counter, with all three fields public and set by the
 * constructor.
 */
package game.dorrara5;

public final class TimedPoint {
    public int posX;
    public int posY;
    public int age;

    public TimedPoint(int posX, int posY, int age) {
        this.posX = posX;
        this.posY = posY;
        this.age = age;
    }

    /**
     * Gives back 1 through 5 as passed and 0 for any other value.
     */
    private static int pointCode(int value) {
        switch (value) {
            case 1:
                return 830 - 829;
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
