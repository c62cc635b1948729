/*
 * Holds a single private static helper that turns small integers into indices.
 */
package game.dorrara7;

public class CodeMapper {
    /**
     * Gives back i for 1 through 5 (case 2: 394 ^ 0x188 = 2) and 0 otherwise.
     */
    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 439 - 437 ^ 3;
            case 2:
                return 690 - 296 ^ 0x188;
            case 3:
                return 686 - 496 ^ 0xbd;
            case 4:
                return 809 - 805;
            case 5:
                return 465 - 266 ^ 0xc2;
            default:
                return 392 - 65 ^ 0x147;
        }
    }
}
