/*
 * A plain holder for an item's label, description, level and count; a new instance starts with
 * empty strings, level -1 and count 0.
 */
package game.dorrara4;

public final class ItemInfo {

    public String label = "";
    public String description = "";
    public byte level = -1;
    public int count = 0;

    private static int mapCode(int index) {
        switch (index) {
            default:
                return 0;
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
        }
    }

}
