/*
 * Plain data holder for one item entry: public title, description, kind and category fields with
 * no accessors.
 */
package dorrara;

public final class ItemInfo3 {

    public String title;
    public String description;
    public byte kind;
    public int category;

    public ItemInfo3() {
        // Strings start empty rather than null, kind starts at -1 and category at 0.
        title = "";
        description = "";
        kind = (byte) - 1;
        category = 0;
    }

    
    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int kindCode(int shu) {
        switch (shu) {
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
