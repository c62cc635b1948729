/*
 * Holds the fields of one item template: size, origin, hit box, offset, a frame list, damage and
 * category bytes. When the class loads, it also builds a shared string table and an empty
 * Hashtable cache. The static block registers the class and then runs cinitclone. That method
 * decodes the packed pool into lookupStrings and copies its 20 entries into stringTable, so
 * stringTable is filled only after that decode has finished.
 */
package game.dorrara;

import b.Static;

import java.util.Hashtable;
import java.util.Vector;

public final class ItemTemplate2
{
    public String name;
    /**
     * Shared 20-entry table, assigned at the end of cinitclone from the decoded lookupStrings.
     */
    public static String[] stringTable;
    public short width;
    public short height;
    public short originX;
    public short originY;
    public short hitWidth;
    public short hitHeight;
    public short offsetX;
    public int id;
    public short[] frames;
    public byte state;
    public short damage;
    public byte layer;
    public byte kind;
    /**
     * Shared cache, created empty by cinitclone; each call to cinitclone replaces it with a new
     * empty Hashtable.
     */
    public static Hashtable cache;
    
    static {
        Static.regClass(237);
        cinitclone();
    }
    
    /**
     * Can run again to rebuild both tables; it allocates new arrays and a new cache rather than
     * changing the old ones in place.
     */
    public static void cinitclone()
    {
        ItemTemplate2.lookupStrings = new String[ 20 ];
        fillLookupStrings( "", 35479, ItemTemplate2.lookupStrings, 0 );
        "".toCharArray()[ 9 ] ^= 0x35BD;
        // The entries go into a local array first and the static field is assigned only after all
        // 20 are set, so stringTable switches from the old array to a fully filled one in one
        // assignment.
        final String[] stringTable;
        (stringTable = new String[ 20 ])[ 0 ] = ItemTemplate2.lookupStrings[ 0 ];
        stringTable[ 1 ] = ItemTemplate2.lookupStrings[ 1 ];
        stringTable[ 2 ] = ItemTemplate2.lookupStrings[ 2 ];
        stringTable[ 3 ] = ItemTemplate2.lookupStrings[ 3 ];
        stringTable[ 4 ] = ItemTemplate2.lookupStrings[ 4 ];
        stringTable[ 5 ] = ItemTemplate2.lookupStrings[ 5 ];
        stringTable[ 6 ] = ItemTemplate2.lookupStrings[ 6 ];
        stringTable[ 7 ] = ItemTemplate2.lookupStrings[ 7 ];
        stringTable[ 8 ] = ItemTemplate2.lookupStrings[ 8 ];
        stringTable[ 9 ] = ItemTemplate2.lookupStrings[ 9 ];
        stringTable[ 10 ] = ItemTemplate2.lookupStrings[ 10 ];
        stringTable[ 11 ] = ItemTemplate2.lookupStrings[ 11 ];
        stringTable[ 12 ] = ItemTemplate2.lookupStrings[ 12 ];
        stringTable[ 13 ] = ItemTemplate2.lookupStrings[ 13 ];
        stringTable[ 14 ] = ItemTemplate2.lookupStrings[ 14 ];
        stringTable[ 15 ] = ItemTemplate2.lookupStrings[ 15 ];
        stringTable[ 16 ] = ItemTemplate2.lookupStrings[ 16 ];
        stringTable[ 17 ] = ItemTemplate2.lookupStrings[ 17 ];
        stringTable[ 18 ] = ItemTemplate2.lookupStrings[ 18 ];
        stringTable[ 19 ] = ItemTemplate2.lookupStrings[ 19 ];
        ItemTemplate2.stringTable = stringTable;
        ItemTemplate2.cache = new Hashtable();
    }
    /**
     * Decode target, sized 20; the copy steps in cinitclone read exactly indices 0 to 19 from it.
     */
    private static String[] lookupStrings;
    
    /**
     * New templates start with offsetX and layer at 0 (264 ^ 264 and 832 - 832) and a 10-slot
     * frames array; every other field keeps its Java default.
     */
    public ItemTemplate2()
    {
        this.offsetX = 264 ^ 264;
        this.frames = new short[ 10 ];
        this.layer = 832 - 832;
        new Vector();
    }
    
    /**
     * Returns n for 1 to 5 and 0 otherwise. Case 2 evaluates as (667 - 412) ^ (261 - 8) = 255 ^
     * 253 = 2, because subtraction binds tighter than XOR.
     */
    private static int getValue( final int n )
    {
        switch( n )
        {
            default:
            {
                return 7 - 7;
            }
            case 1:
            {
                return 322 - 321;
            }
            case 2:
            {
                return 667 - 412 ^ 261 - 8;
            }
            case 3:
            {
                return 3;
            }
            case 4:
            {
                return 4;
            }
            case 5:
            {
                return 5;
            }
        }
    }
    
    // Decodes the packed pool: each entry is a length char followed by that many chars.
    private static void fillLookupStrings( final String s, final int n, final String[] array, int i )
    {
        final char[] charArray = s.toCharArray();
        for( int j = 0; j < charArray.length; ++j )
        {
            int n2;
            // The key for each char depends on its position modulo 7, so chars 0, 7 and 14 share
            // one key, and each key is XORed with the caller's n before it is applied.
            switch( j % 7 )
            {
                case 0:
                {
                    n2 = 0x777F;
                    break;
                }
                case 1:
                {
                    n2 = 0xC3D1;
                    break;
                }
                case 2:
                {
                    n2 = 0x5B16;
                    break;
                }
                case 3:
                {
                    n2 = 0x17E1;
                    break;
                }
                case 4:
                {
                    n2 = 0x9039;
                    break;
                }
                case 5:
                {
                    n2 = 0x4864;
                    break;
                }
                default:
                {
                    n2 = 0x63CB;
                    break;
                }
            }
            charArray[ j ] ^= n ^ n2;
        }
        // The second pass reads the now plain chars. The char at k is a length, the next n4 chars
        // become one interned string in array[i], and k jumps past them. For example, chars
        // 2,'a','b',1,'c' give "ab" and "c". i starts at the caller's offset and advances once per
        // entry, so the array needs a slot for every entry.
        for( int k = 0; k < charArray.length; )
        {
            final int n4 = charArray[ k++ ];
            array[ i++ ] = new String( charArray, k, n4 ).intern( );
            k += n4;
        }
    }
    
    public static void clears()
    {
    }
}
