/*
 * Holds an item's id, name and count; the fourth constructor argument is ignored.
 */
package dorrara.game;

public final class ItemEntry
{

    public int id;
    public String name;
    public int count;

    public ItemEntry(int i, String s, int j, int k)
    {
        id = -1;
        name = "";
        id = i;
        name = s;
        count = j;
    }
}
