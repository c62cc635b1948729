/*
 * Plain holder for screen width and height, an x origin and a map row count, with no behavior of
 * its own.
 */
package game.dorrara7;

public class LayoutMetrics {
    public int screenWidth;
    public int screenHeight;
    public int originX;
    public int mapRows;

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 976 - 975;
        case 2:
            return 429 - 427;
        case 3:
            return 641 - 638;
        case 4:
            return 720 - 716;
        case 5:
            return 371 - 366;
        default:
            return 219 - 219;
        }
    }
}
