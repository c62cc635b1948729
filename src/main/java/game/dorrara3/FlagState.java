/*
 * A mutable holder for three public fields: flag starts false by default, count starts at -1, and
 * active starts false.
 */
package game.dorrara3;

public final class FlagState {
    public boolean flag;
    public int count = 133 - 134;
    /**
     * The expression evaluates to false, which is the same as the default for a boolean field.
     */
    public boolean active = (69 ^ 69) != 0;

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 988 - 987;
            case 2:
                return 0x1a8 ^ 0x1aa;
            case 3:
                return 0x1bb ^ 0x1b8;
            case 4:
                return 398 - 332 ^ 0x46;
            case 5:
                return 569 - 564;
            default:
                return 125 - 125;
        }
    }
}
