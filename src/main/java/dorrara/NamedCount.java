/*
 * Holds a numeric id, a name and a count, all three assigned by the constructor.
 */
package dorrara;

public final class NamedCount {

    /**
     * Evaluates to -1, the id until the constructor assigns its argument.
     */
    public int id = 18 - 19;

    public String name = "";

    public int count;

    public NamedCount(int id, String name, int count, int extra) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    private static int mapCode(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
