/*
 * Holds an item's label, kind and level. The constructor sets defaults and then overwrites each
 * with its argument; itemId is not stored.
 */
package game.dorrara3;

public final class ItemInfo2 {
    public byte kind;
    public String label;
    public byte level;

    public ItemInfo2(short itemId, String name, byte kind, byte level) {
        this.kind = (byte) 0;
        this.level = (byte) 0;
        this.label = "";
        this.label = name;
        this.level = level;
        this.kind = kind;
    }

    private static int indexToValue(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
