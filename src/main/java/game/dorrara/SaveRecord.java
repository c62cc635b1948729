/*
 * Mutable holder of one save entry's descriptive fields, timestamps and flags, with no behaviour
 * of its own.
 */
package game.dorrara;

public final class SaveRecord {
    public String author;
    public long createdTime;
    public String path;
    public String title;
    public byte slot;
    public boolean locked;
    public String name;
    public long savedTime;
    public short level;
    public long playTime;
    public String description;
    public byte version;
    public short width;
    
    public SaveRecord() {
        this.locked = false;
        // version starts at -1 instead of the default 0, and locked starts false.
        this.version = (byte)-1;
    }
    
    /**
     * Returns n for values 1 to 5 and 0 for anything else.
     */
    private static int selectConstant(final int n) {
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
            default: {
                return 0;
            }
        }
    }
}
