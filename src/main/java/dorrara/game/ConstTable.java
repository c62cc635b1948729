/*
 * Holds no state; its only member is a private static filter on int codes.
 */
package dorrara.game;

public class ConstTable {
    // Maps 1..5 to itself and anything else to 0
    private static int codeForKind(int value) {
        // For example, 2 returns 2, while -1, 0 or 6 all fall to the default and return 0.
        switch (value) {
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
