/*
 * Holds a mutable item record of name, description, kind byte and count; the constructor starts it
 * empty, with kind -1 and count zero.
 */
package game.dorrara8;

public final class ItemInfo3 {
    public String name;
    public String description;
    public byte kind;
    public int count;

    public ItemInfo3() {
        this.name = "";
        this.description = "";
        this.kind = (byte) -1;
        this.count = 0;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, so 7 gives 0.
     */
    private static int mapIndex(int index) {
        switch (index) {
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
