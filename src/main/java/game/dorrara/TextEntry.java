/*
 * Plain pair of a public index and its text. Its only method is a helper that returns 1 through 5
 * unchanged (143 ^ 140 is 3) and zero otherwise.
 */
package game.dorrara;

public final class TextEntry
{
    public int index;
    public String text;

    private static int indexOrZero(final int index) {
        switch (index) {
            case 1:
                return 1 ^ 0;
            case 2:
                return 2;
            case 3:
                return 143 ^ 140;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 259 ^ 259;
        }
    }
}
