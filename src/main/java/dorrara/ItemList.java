/*
 * Bundles three Vectors with two byte codes, and both constructors set those codes to 0.
 */
package dorrara;

import java.util.Vector;

public final class ItemList {

    public Vector items;
    public Vector names;
    public Vector slots;
    public byte kindCode;
    public byte stateCode;

    public ItemList(Vector v) {
        // All three Vectors are created first, then items is replaced by v, so names and slots
        // stay fresh and empty.
        items = new Vector();
        names = new Vector();
        slots = new Vector();
        kindCode = (byte) (784 - 399 ^ 0x181);
        stateCode = (byte) (577 - 389 ^ 0xbc);
        this.items = v;
    }

    /**
     * slots and items both end up as the same Vector v, so an element added through one is visible
     * through the other; names becomes v2.
     */
    public ItemList(Vector v, Vector v2) {
        items = new Vector();
        names = new Vector();
        slots = new Vector();
        kindCode = (byte) (0xa8 ^ 0xa8);
        stateCode = (byte) (550 - 427) ^ 123;
        slots = v;
        names = v2;
        items = v;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int lookupCost(int slotIndex) {
        switch (slotIndex) {
            case 1:
                return 538 - 456 ^ 0x53;
            case 2:
                return 616 - 378 ^ 0xec;
            case 3:
                return 0x163 ^ 0x160;
            case 4:
                return 622 - 150 ^ 0x1dc;
            case 5:
                return 400 - 245 ^ 0x9e;
            default:
                return 765 - 765;
        }
    }
}
