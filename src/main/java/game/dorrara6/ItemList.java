/*
 * Holds a shown list plus an all-items list and a selected-items list, with byte column and row
 * cursors that start at 0.
 */
package game.dorrara6;

import java.util.Vector;

public final class ItemList {
    public Vector items, selectedItems, allItems;
    public byte columnIndex, rowIndex;

    /**
     * Shows the given vector and starts with new, empty all and selected lists.
     */
    public ItemList(Vector vector) {
        columnIndex = 0; rowIndex = 0;
        items = vector;
        allItems = new Vector();
        selectedItems = new Vector();
    }

    /**
     * items and allItems are the same Vector reference here, so any change made through one is
     * seen through the other.
     */
    public ItemList(Vector all, Vector selected) {
        columnIndex = 0; rowIndex = 0;
        allItems = all;
        selectedItems = selected;
        items = allItems;
    }

    private static int lengthFor(int p0) {
        switch (p0) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

}
