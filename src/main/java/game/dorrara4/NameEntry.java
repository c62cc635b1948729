/*
 * Holds a display name, a lower-cased copy of the second constructor argument, and an index that
 * neither constructor sets.
 */
package game.dorrara4;

public final class NameEntry {
    public String name;
    public String lowerName;
    public int index;

    public NameEntry() {
    }

    public NameEntry(String name, String lower) {
        this.name = name;
        // Throws NullPointerException when lower is null.
        this.lowerName = lower.toLowerCase();
    }

    private static int pickConstant(int seed) {
        switch (seed) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }
}
