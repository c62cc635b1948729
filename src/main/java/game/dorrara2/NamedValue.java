/*
 * Plain pair of a public int count and a String label, with no behaviour of its own.
 */
package game.dorrara2;

public final class NamedValue
{
    public int count;
    public String label;
    
    /**
     * Returns its input for 1 to 5 and 0 for any other value.
     */
    private static int cInd(final int n) {
        switch (n) {
            case 1: {
                return 0x319 ^ 0x318;
            }
            case 2: {
                return 0x65 ^ 0x67;
            }
            case 3: {
                return 0x183 ^ 0x180;
            }
            case 4: {
                return 337 - 111 ^ 0xe6;
            }
            case 5: {
                return 194 - 189;
            }
            default: {
                return 17 - 17;
            }
        }
    }
}
