/*
 * A mutable record of score, rank, count, flag bits and two texts; flags start at 0 and both texts
 * at empty strings rather than null, and the scroll menu argument is not stored.
 */
package dorrara;

public final class RecordInfo {
    public int score;
    public int rank;
    public int count;
    public byte flags = 0;
    public String label = "";
    public String hint = "";

    public RecordInfo(ScrollMenu2 scrollMenu) {
    }

    private static int lookupLevel(int value) {
        switch (value) {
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
        }
        return 0;
    }
}
