/*
 * Holds a name, a numeric count and a lookup key stored in lower case; nothing in this class ever
 * sets the count.
 */
package game.dorrara6;

/** Simple record of a name, a count and a lower-cased key. */
public final class ItemRecord2
{
    public int count;

    public String name;

    public String key;

    public ItemRecord2()
    {
    }

    public ItemRecord2(String name, String key)
    {
        this.name = name;
        // Stored in lower case so that inputs differing only in case give the same key; a null key
        // throws NullPointerException here.
        this.key = key.toLowerCase();
    }

    /**
     * Returns c for values 1 to 5 and 0 for any other value.
     */
    private static int mapCode(int c)
    {
        switch (c)
        {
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
