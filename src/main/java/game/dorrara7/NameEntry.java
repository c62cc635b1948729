/*
 * Record of a name, a count and a second name that the two-argument constructor stores lowercased;
 * the no-argument constructor leaves every field at its default.
 */
package game.dorrara7;

public final class NameEntry {
    public String name;
    public int count;
    public String lowerName;

    public NameEntry() {
    }

    public NameEntry(String name, String lowerName) {
        this.name = name;
        this.lowerName = lowerName.toLowerCase();
    }

    private static int mapIndex(int orig) {
        switch (orig) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
