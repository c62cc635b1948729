/*
 * Holds three vectors plus a byte cursor and a byte flags, both starting at 0. The one-argument
 * constructor takes items and leaves extras and source as new empty vectors. The two-argument
 * constructor takes source and extras and points items at that same source vector, so a change
 * through either field shows in the other.
 */
package game.dorrara3;

import java.util.Vector;

public final class EntryGroup
{
    public Vector items;
    
    public Vector extras;
    
    public Vector source;
    
    public byte cursor;
    
    public byte flags;
    
    public EntryGroup(final Vector items) {
        this.items = (Vector<Object>)new Vector<Object>();
        this.extras = (Vector<Object>)new Vector<Object>();
        this.source = (Vector<Object>)new Vector<Object>();
        this.cursor = (byte)(784 - 399 ^ 0x181);
        this.flags = (byte)(577 - 389 ^ 0xbc);
        this.items = items;
    }
    
    public EntryGroup(final Vector source, final Vector extras) {
        this.items = (Vector<Object>)new Vector<Object>();
        this.extras = (Vector<Object>)new Vector<Object>();
        this.source = (Vector<Object>)new Vector<Object>();
        this.cursor = (byte)(0xa8 ^ 0xa8);
        this.flags = (byte)(273 - 150 ^ 0x7b);
        this.source = source;
        this.extras = extras;
        this.items = this.source;
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int indexToCount(final int n) {
        switch (n) {
            case 1: {
                return 538 - 456 ^ 0x53;
            }
            case 2: {
                return 616 - 378 ^ 0xec;
            }
            case 3: {
                return 0x163 ^ 0x160;
            }
            case 4: {
                return 622 - 150 ^ 0x1dc;
            }
            case 5: {
                return 400 - 245 ^ 0x9e;
            }
            default: {
                return 765 - 765;
            }
        }
    }
}
