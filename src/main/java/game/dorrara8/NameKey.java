/*
 * Holds a display name, a lowercased lookup key and a count. The two-argument constructor
 * lowercases key, so it throws NullPointerException on a null key; the empty constructor leaves
 * every field at its default.
 */
package game.dorrara8;

public final class NameKey {
    public String name;
    public int count;
    public String key;

    public NameKey() {
    }

    public NameKey(String name, String key) {
        this.name = name;
        this.key = key.toLowerCase();
    }

    private static int indexOffset(int n) {
        switch (n) {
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
