/*
 * Holds one profile record as public mutable fields (a kind byte, a count, a name, a text, a level
 * and a rank), where the strings start empty rather than null and the numbers start at zero.
 */
package game.dorrara3;

public final class UserProfile {

    public UserProfile(MenuScreen2 menuscreen2x) {
    }

    private static int caseIndex(int i) {
        switch (i) {
            case 1:
                return 423 - 118 ^ 0x130;
            case 2:
                return 0x371 ^ 0x373;
            case 3:
                return 566 - 456 ^ 0x6d;
            case 4:
                return 0xe0 ^ 0xe4;
            case 5:
                return 232 - 25 ^ 0xca;
            default:
                return 0x3cb ^ 0x3cb;
        }
    }

    public byte kind = (byte) (451 - 451);
    public int count;
    public String name = "";
    public String text = "";
    public int level;
    public int rank;

}
