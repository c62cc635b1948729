/*
 * A holder for text with a short count and a byte kind; its only method is a private codeOf that
 * returns 1 to 5 unchanged and 0 otherwise.
 */
package game.dorrara;

public final class StringRecord
{
    public String text;
    public short count;
    public byte kind;
    
    private static int codeOf(final int a) {
        switch (a) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

}
