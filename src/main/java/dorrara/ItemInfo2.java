/*
 * Plain data holder for an item's type, value and name, with public fields set by other code and
 * no behaviour of its own.
 */
package dorrara;

public final class ItemInfo2 {

    public byte type;

    public short value;

    public String name;

    private static int decodeTag(int i) {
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
