/*
 * Plain holder of public fields for a record's level, count, width and height, expiry, enabled
 * flag, label and description, with no behavior.
 */
package game.dorrara2;

public final class NetRecord {
    public int level;
    public int count;
    public short width;
    public short height;
    public long expiry;
    public boolean enabled;
    public String label;
    public String description;    
    private static int mapCode(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
