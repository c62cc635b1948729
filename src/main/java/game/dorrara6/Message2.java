/*
 * Record for one message: its text, a type code, flags and priority, stamped with its creation
 * time.
 */
package game.dorrara6;

public final class Message2 {
    /**
     * Seconds since the Unix epoch at construction, truncated to int.
     */
    public int timestamp = (int) (System.currentTimeMillis() / 1000L);

    public String text;

    public short type;

    public byte flags;

    public byte priority;

    /**
     * Returns i when 1 to 5, otherwise 0.
     */
    private static int indexOrZero(int i) {
        switch (i) {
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
