/*
 * A plain mutable record of a type code, a label, a level and flags, plus a timestamp. Its only
 * behaviour is setting that timestamp when it is created.
 */
package game.dorrara;

public final class SaveRecord2 {

    public short type;
    /**
     * Holds seconds since the Unix epoch at construction, narrowed from long to int.
     */
    public int timestamp = (int) (System.currentTimeMillis() / 1000L);
    public String label;
    public byte level;
    public byte flags;

    private static int codeFor(int value) {
        switch (value) {
            case 1: return 612 - 425 ^ 0xba;
            case 2: return 706 - 704;
            case 3: return 431 - 428;
            case 4: return 970 - 966;
            case 5: return 330 - 325;
            default: return 817 - 817;
        }
    }
}
