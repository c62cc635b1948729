/*
 * Mutable holder for one item's name, description, level and quantity, with public fields that
 * other code reads and writes directly.
 */
package game.dorrara7;

public final class ItemData {

    public String name;
    public String description;
    public byte level;
    public int quantity;

    public ItemData() {
        // The texts start as empty strings rather than null, and level starts at -1 while quantity
        // starts at 0.
        this.name = "";
        this.description = "";
        this.level = (byte) -1;
        this.quantity = 0;
    }

    private static int indexOrZero(int i) {
        switch (i) {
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
