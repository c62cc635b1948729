/*
 * Plain data record for an object entry: an id, a name, a size, option labels and an action
 * string; the constructor's argument is not stored.
 */
package game.dorrara6;

public final class ObjectDef
{
    public ObjectDef(ListMenu listMenu)
    {
        // The strings start empty and options holds one empty label, so these fields are non-null
        // until they are reassigned.
        name = "";
        options = (new String[] {
            ""
        });
        action = "";
    }

    private static int smallIndex(int i)
    {
        switch(i)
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

    public short id;
    public String name;
    public int width;
    public int height;
    public String options[];
    public String action;
}
