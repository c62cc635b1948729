/*
 * Holds one menu entry's label, kind and level.
 */
package dorrara;

public final class MenuItem3 {
    public byte kind;
    public byte level;
    public String label;

    /**
     * The fields get defaults first and are then overwritten, so the stored values are the
     * arguments. itemId is accepted but not stored.
     */
    public MenuItem3(short itemId, String title, byte kind, byte level) {
        super();
        this.kind = 0;
        this.level = 0;
        this.label = "";
        this.label = title;
        this.level = level;
        this.kind = kind;
    }

    private static int mapValue(int value) {
        switch(value) {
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
