/*
 * Record for one unit entry, covering names, image, cost, combat stats, a lock flag and counts. It
 * also holds shared byte codes and a three-entry int table, which cinitclone sets when the class
 * loads, right after registering it.
 */
package game.dorrara;

import b.Static;

public final class UnitData
{
    public String displayName;
    public short    imageId;
    public short    cost;
    public byte     priority;
    public byte speed;
    public boolean  locked;
    public short nameId;
    public static byte     rank;
    public static byte     faction;
    public byte damage;
    public static byte     baseLevel;
    public short defense;
    public static byte baseType;
    public byte     extraData;
    public int cooldown;
    public static byte tier;
    /**
     * Three ints set by cinitclone; only indices 0 to 2 exist.
     */
    public static int[] levelTable;
    public byte     quality;
    

    
    static {
        Static.regClass(236);
        cinitclone();
    }
    
    /**
     * Sets the shared codes to 0, 6, 7, 8, 9 and 10 and creates levelTable; calling it again
     * resets the codes and allocates a new table.
     */
    public static void cinitclone()
    {
        UnitData.baseType = 0;
        UnitData.baseLevel = 6;
        UnitData.tier = 7;
        UnitData.faction = 8;
        UnitData.rank = 9;
        UnitData.stance = 10;
        (UnitData.levelTable = new int[ 3 ])[ 0 ] = 0x74FEF3;
        UnitData.levelTable[ 1 ] = 0x32E200;
        UnitData.levelTable[ 2 ] = 0xFEE600;
    }
    
    /**
     * Returns n for 1 to 5 and 0 for any other input.
     */
    private static int getValue( final int n )
    {
        switch( n )
        {
            default:
            {
                return 0;
            }
            case 1:
            {
                return 1;
            }
            case 2:
            {
                return 290 - 288;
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
                return 119 - 114;
            }
        }
    }
    
    public static void clears()
    {
    }
    
    public String   name;
    public static byte stance;
    public int maxCount;
    /**
     * Names start as empty strings rather than null, cost and maxCount at 0, and priority at -1.
     * Each new unit draws its own cooldown from Resources.nextRandom(68).
     */
    public UnitData()
    {
        this.name = "";
        this.displayName = "";
        this.cost = 0;
        this.maxCount = 0;
        this.priority = -1;
        this.cooldown = Resources.nextRandom( 68 );
    }
}
