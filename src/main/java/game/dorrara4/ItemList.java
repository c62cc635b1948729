/*
 * Groups item Vectors with horizontal and vertical spacing, which both constructors set to zero.
 */
package game.dorrara4;

import java.util.Vector;

public final class ItemList
{
    public byte spacingX;
    public byte spacingY;
    public Vector items;
    public Vector extras;
    public Vector allItems;
    
    /**
     * Keeps the given Vector as items, stored as-is even if null; extras and allItems stay new
     * empty Vectors.
     */
    public ItemList(final Vector items) {
        this.items = new Vector();
        this.extras = new Vector();
        this.allItems = new Vector();
        this.spacingX = (byte)0;
        this.spacingY = (byte)0;
        this.items = items;
    }
    
    /**
     * items and allItems end up as the same Vector, so a change made through either is seen by
     * both; the empty Vectors created first are discarded.
     */
    public ItemList(final Vector allItems, final Vector extras) {
        this.items = new Vector();
        this.extras = new Vector();
        this.allItems = new Vector();
        this.spacingX = (byte)(0xA8 ^ 0xA8);
        this.spacingY = (byte)0;
        this.allItems = allItems;
        this.extras = extras;
        this.items = allItems;
    }
    
    private static int codeForIndex(final int n) {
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
