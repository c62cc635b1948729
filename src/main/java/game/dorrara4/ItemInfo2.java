/*
 * Plain holder of an item's display data: size, level, description and text split into lines. The
 * constructor ignores its ItemMenu and starts with empty strings and a one-element lines array, so
 * lines[0] is readable before any text is set.
 */
package game.dorrara4;

public final class ItemInfo2
{

    public ItemInfo2(ItemMenu itemmenu)
    {
        text = "";
        String initial[] = new String[1];
        initial[0] = "";
        lines = initial;
        description = "";
    }

    private static int selectIndex(int i)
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

    public int height;
    public int width;
    public short level;
    public String description;
    public String text;
    public String lines[];
}
